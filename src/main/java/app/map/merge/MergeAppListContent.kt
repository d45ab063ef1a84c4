/*
 * Draws the map under the bottom sheet and, once a map result has asked for it, a single store
 * card pinned to the bottom centre. The map gets a SheetResultHandler built from the same scope,
 * scaffold state, visibility flag and query, so one result can collapse the sheet, set the query
 * and turn the card on. Those state writes recompose this body, which then filters the stores
 * again against the new query.
 */
package app.map.merge

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.appmysite.baselibrary.mergeapp.AMSMergeComposeView
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.Alignment

/**
 * Body of the bottom-sheet scaffold: the merge-app list and, when visible,
 * the entry whose name matches the selected name (set by `SheetResultHandler`).
 */
@OptIn(ExperimentalMaterialApi::class)
class MergeAppListContent(
    private val view: AMSMergeComposeView,
    private val state: MapSelection,
    private val query: MutableState<String>,
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
    private val listVisible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            view.MapBoxMap(
                state,
                query.value,
                SheetResultHandler(scope, scaffoldState, listVisible, query),
                currentComposer,
                4104
            )
            // Only SheetResultHandler writes this flag, and only to true, so once shown the card
            // area stays for every later query.
            if (listVisible.value) {
                Box(
                    modifier = Modifier.align(Alignment.BottomCenter)
                ) {
                    // Matches on appId against the query text. A null store list or no match
                    // leaves the box empty, and with several matches only the first is shown.
                    val list = view.stores?.filter { it.appId == query.value }
                    if (!list.isNullOrEmpty()) {
                        view.storeCard(list[0], currentComposer, 72)
                    }
                }
            }
        }
    }
}
