// Stands for the shrinker's names of Compose runtime's state and node types and helpers (s0.*): each a
// typealias of the real type or a helper that hands on to the real runtime. o1_2: the snapshot MutableState
// built from a value and a SnapshotMutationPolicy (y2_2; i3_2.a the structural one); a3_2: snapshotFlow's body.
package s0

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

typealias h1_2<T> = androidx.compose.runtime.MutableState<T>
typealias d_2 = androidx.compose.runtime.Applier<*>
typealias s1_2 = androidx.compose.runtime.CompositionLocalMap
typealias o2_2<T> = androidx.compose.runtime.SkippableUpdater<T>
typealias o1_2<T> = androidx.compose.runtime.MutableState<T>
typealias y2_2<T> = androidx.compose.runtime.SnapshotMutationPolicy<T>
fun <T> o1_2(value: T, policy: y2_2<T>): o1_2<T> = androidx.compose.runtime.mutableStateOf(value, policy)
object i3_2 { val a = androidx.compose.runtime.structuralEqualityPolicy<Any?>() }
fun <T> a3_2(block: () -> T, unused: Any?): suspend FlowCollector<T>.() -> Unit =
    { emitAll(androidx.compose.runtime.snapshotFlow(block)) }

/** Updater.set: writes [value] into the node being emitted through [block]. */
object j3_2 {
    fun <T, V> a(composer: j_2, value: V, block: T.(V) -> Unit) =
        androidx.compose.runtime.Updater<T>(composer).set(value, block)
}

/** MutableState's value read and written in the getter/setter form the compiled code uses. */
fun <T> h1_2<T>.getValue(): T = value
fun <T> h1_2<T>.setValue(newValue: T) { value = newValue }
