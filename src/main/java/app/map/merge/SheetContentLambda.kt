package app.map.merge

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.appmysite.baselibrary.mergeapp.AMSMergeComposeView

/**
 * Content of the bottom sheet; delegates to the view's own composable.
 */
class SheetContentLambda(
    private val view: AMSMergeComposeView
) {
    /**
     * The receiver scope is accepted to match the sheet-content slot but is not used.
     */
    @Composable
    operator fun invoke(
        receiver: ColumnScope
    ) {
        // Renders the same composable the screen shows when nothing is selected.
        view.storesList(currentComposer, 8)
    }
}
