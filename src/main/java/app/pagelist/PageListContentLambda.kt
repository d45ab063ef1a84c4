/*
 * Builds the rows of the paged page list and reports load progress to the list view. Each row is
 * drawn by the same CachedLazyItemContent, built from the paging items, the list view and the two
 * shared modifiers, and the row count is the current snapshot size. After adding the rows, it
 * checks the paging load state each time this builder runs and tells the listener or list view
 * when loading fails or finishes.
 */
package app.pagelist

import androidx.compose.ui.platform.ComposeView
import compiled.setContent
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.internal.composableLambdaInstance
import compiled.composableAs
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

class PageListContentLambda(
    @JvmField val pagesState: LazyPagingItems<PageListValue>,
    @JvmField val listView: AMSPageListComposeView,
    @JvmField val itemModifier: Ref.ObjectRef<Modifier>,
    @JvmField val arrowModifier: Ref.ObjectRef<Modifier>,
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {

    override fun invoke(lazyColumn: LazyListScope) {
        val itemCount = pagesState.itemSnapshotList.size
        val itemContent = CachedLazyItemContent(pagesState, listView, itemModifier, arrowModifier)
        val composableItemContent = composableLambdaInstance(285825194, true, itemContent)

        // No keys and no content types are given, so rows are tracked by their position.
        lazyColumn.items(itemCount, null, { null }, composableItemContent.composableAs())

        // While the refresh or the append load is in progress, nothing is reported to the
        // listener, so no callback fires for that pass.
        if (pagesState.loadState.refresh is LoadState.Loading || pagesState.loadState.append is LoadState.Loading) {

        } else if (pagesState.loadState.refresh is LoadState.Error || pagesState.loadState.append is LoadState.Error) {
            // Reached only when neither refresh nor append is loading. For example, a finished
            // refresh combined with a failed append still lands here.
            listView.listener?.onLoadError()

            logging.AppLog.log("Base Library", "Inside Load State Error")
        } else if (pagesState.loadState.refresh is LoadState.NotLoading) {
            logging.AppLog.log("Base Library", "Inside Load State loading")

            // Both branches below call onItemsLoaded. An empty snapshot also fills the empty view,
            // and emptyComposeView must be set or the !! throws.
            listView.listener?.onLoadingFinished()
            if (pagesState.itemSnapshotList.size > 0) {
                listView.onItemsLoaded()
            }
            else {
                listView.onItemsLoaded()
                // no items loaded
                val emptyView: ComposeView = listView.emptyComposeView!!
                emptyView.setContent(composableLambdaInstance(834656960, true, PageListEmptyContent(listView)))
            }
        }
    }
}
