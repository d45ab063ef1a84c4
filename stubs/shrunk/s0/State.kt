// Stands for the shrinker's names of Compose runtime's state and node types and helpers (s0.*): each a
// typealias of the real type or a helper that hands on to the real runtime.
package s0

typealias h1_2<T> = androidx.compose.runtime.MutableState<T>
typealias d_2 = androidx.compose.runtime.Applier<*>
typealias s1_2 = androidx.compose.runtime.CompositionLocalMap
typealias o2_2<T> = androidx.compose.runtime.SkippableUpdater<T>

/** Updater.set: writes [value] into the node being emitted through [block]. */
object j3_2 {
    fun <T, V> a(composer: j_2, value: V, block: T.(V) -> Unit) =
        androidx.compose.runtime.Updater<T>(composer).set(value, block)
}

/** MutableState's value read and written in the getter/setter form the compiled code uses. */
fun <T> h1_2<T>.getValue(): T = value
fun <T> h1_2<T>.setValue(newValue: T) { value = newValue }
