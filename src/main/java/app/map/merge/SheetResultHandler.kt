package app.map.merge

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Consumes a result from the merge-app list:
 *  - `first` launches a sheet-collapse action.
 *  - `second` makes the list visible and stores `third` as the selected name.
 */
class SheetResultHandler(
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
    private val showSheet: MutableState<Boolean>,
    private val selectedName: MutableState<String>
) : Function1<Triple<Boolean, Boolean, String>, Unit> {
    /**
     * The two flags are independent: one result can both collapse the sheet and select an entry.
     */
    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke(it: Triple<Boolean, Boolean, String>) {
        if (it.first) {
            // Collapse is suspending, so it is launched in the given scope instead of run inline.
            scope.launch { CollapseSheetAction(scaffoldState).invoke() }
        }
        if (it.second) {
            // Visibility is set before the name so that both change in the same event.
            showSheet.value = true
            // The stored name is what the list content matches entries against; an empty name
            // matches only entries whose name is empty.
            selectedName.value = it.third
        }
    }
}
