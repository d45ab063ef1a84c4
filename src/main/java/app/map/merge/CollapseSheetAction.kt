package app.map.merge

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi

/** Collapses the bottom sheet back to its collapsed state. */
class CollapseSheetAction(
    private val scaffoldState: BottomSheetScaffoldState
) {
    @OptIn(ExperimentalMaterialApi::class)
    suspend fun invoke() {
        // Suspends until the collapse animation finishes; callers launch it rather than blocking
        // composition.
        scaffoldState.bottomSheetState.collapse()
    }
}
