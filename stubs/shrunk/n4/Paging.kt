// Stands for the shrinker's names of paging's types: n4.p_2 CombinedLoadStates (a: refresh, c: append), n4.h0_2
// ItemSnapshotList (b: size); n4.j0_2.* the LoadState kinds are in n4/j0_2/.
package n4

import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList

typealias p_2 = CombinedLoadStates
typealias h0_2<T> = ItemSnapshotList<T>
val CombinedLoadStates.a get() = refresh
val CombinedLoadStates.c get() = append
fun ItemSnapshotList<*>.b(): Int = size
