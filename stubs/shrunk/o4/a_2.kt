// Stands for the shrinker's names of paging-compose's LazyPagingItems (o4.a_2) and its members as the compiled
// list code reads them: `d` the item snapshot state, `c()` the load states, `c` the presenter (b: get, e: refresh).
package o4

import androidx.paging.ItemSnapshotList
import androidx.paging.compose.LazyPagingItems

typealias a_2<T> = LazyPagingItems<T>

class SnapshotState<T : Any>(private val items: LazyPagingItems<T>) {
    @get:JvmName("value") val value: ItemSnapshotList<T> get() = items.itemSnapshotList
    fun getValue(): ItemSnapshotList<T> = value
}
class Presenter<T : Any>(private val items: LazyPagingItems<T>) {
    fun b(index: Int): T? = items[index]
    fun e() = items.refresh()
}
val <T : Any> LazyPagingItems<T>.d: SnapshotState<T> get() = SnapshotState(this)
val <T : Any> LazyPagingItems<T>.c: Presenter<T> get() = Presenter(this)
fun LazyPagingItems<*>.c(): androidx.paging.CombinedLoadStates = loadState
