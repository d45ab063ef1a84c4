// Stands for the shrinker's name of kotlinx-coroutines' SafeFlow (bh.j0_2): a flow from a collector block.
package bh

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

typealias j0_2<T> = Flow<T>
fun <T> j0_2(block: suspend FlowCollector<T>.() -> Unit): j0_2<T> = flow(block)
