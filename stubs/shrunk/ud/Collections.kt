// Stands for the shrinker's names of Kotlin's collection helpers: ud.u_2 (CollectionsKt: R0 singleOrNull,
// b1 toSet) and ud.j0_2 (SetsKt: s minus).
package ud

object u_2 {
    @JvmStatic fun <T> R0(items: Iterable<T>): T? = items.singleOrNull()
    @JvmStatic fun <T> b1(items: Iterable<T>): Set<T> = items.toSet()
}

object j0_2 {
    @JvmStatic fun <T> s(set: Set<T>, element: T): Set<T> = set - element
}
