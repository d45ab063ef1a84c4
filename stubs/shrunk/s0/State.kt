// Stands for the shrinker's names of Compose runtime's state type and helpers (s0.*): h1_2 MutableState,
// a3_2 snapshotFlow's body, j3_2.a Updater.set.
package s0

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

typealias h1_2<T> = androidx.compose.runtime.MutableState<T>
fun <T> a3_2(block: () -> T, unused: Any?): suspend FlowCollector<T>.() -> Unit =
    { emitAll(androidx.compose.runtime.snapshotFlow(block)) }

/** Updater.set: writes [value] into the node being emitted through [block]. */
object j3_2 {
    fun <T, V> a(composer: j_2, value: V, block: T.(V) -> Unit) =
        androidx.compose.runtime.Updater<T>(composer).set(value, block)
}
