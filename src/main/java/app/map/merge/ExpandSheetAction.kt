/*
 * Suspends while animating the scaffold's bottom sheet to its expanded state, so callers launch it
 * in a coroutine scope.
 */
package app.map.merge

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi

/** Expands the bottom sheet. */
class ExpandSheetAction(
    private val scaffoldState: BottomSheetScaffoldState
) {
    @OptIn(ExperimentalMaterialApi::class)
    suspend fun invoke() {
        scaffoldState.bottomSheetState.expand()
    }
}
