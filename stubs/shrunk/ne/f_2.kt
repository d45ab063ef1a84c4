// Stands for the shrinker's name of Kotlin's IntRange (ne.f_2) and its contains (h).
package ne

typealias f_2 = IntRange
fun f_2.h(value: Int): Boolean = contains(value)
