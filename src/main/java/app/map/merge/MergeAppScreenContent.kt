/*
 * Builds the merge-app screen: a coloured header with the title and a list icon, then either the
 * map inside a bottom-sheet scaffold, when the selection is marked selected, or the store list
 * alone. Four remembered states tie the pieces together. isExpanded mirrors the sheet's position
 * and hides the icon while the sheet is expanded, and showSheet carries an icon tap into an expand
 * request. listVisible and selectedName are written by the map's result handler and read by the
 * map body. A tap sets showSheet, the next composition launches the expand and clears the flag,
 * and the sheet's new value flows back into isExpanded and the view's sheetExpanded.
 */
package app.map.merge

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.jalvovan.android.R
import com.appmysite.baselibrary.mergeapp.AMSMergeComposeView
import kotlinx.coroutines.launch
import app.theme.AppColors
import app.theme.AppFonts
import androidx.compose.ui.graphics.Color

/**
 * Top-level merge-app screen body.
 *
 * A header row shows the title and, while the sheet is not expanded, the list
 * icon that requests the sheet to expand. Below it either a bottom-sheet
 * scaffold with the merge-app list or the view's plain content is shown.
 */
class MergeAppScreenContent(
    private val view: AMSMergeComposeView,
    private val state: MapSelection
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        // Starts true, so the first scaffold opens expanded and the icon is hidden. After that it
        // is overwritten from the sheet's current value on each composition of the selected
        // branch.
        val isExpanded = remember { mutableStateOf(true) }
        val showSheet = remember { mutableStateOf(false) }
        val listVisible = remember { mutableStateOf(false) }
        // Holds the name from the map's last result. The list content filters stores by it.
        val selectedName = remember { mutableStateOf("") }

        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(view.headerColor)
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 66.dp, end = 20.dp, bottom = 18.dp)
                        .fillMaxWidth()
                ) {
                    Text(
                        text = state.placeholder,
                        modifier = Modifier.fillMaxWidth(0.9f),
                        color = AppColors.cardColor,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.axiformaFamily,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .background(Color.Transparent)
                    )
                    // Shown only while the sheet is not expanded. Tapping it sets showSheet, and
                    // the selected branch turns that into an expand call.
                    if (!isExpanded.value) {
                        Image(
                            painter = painterResource(R.drawable.ic_merge_app_list_icon),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .size(16.6.dp)
                                .clickable(onClick = ShowSheetAction(showSheet))
                        )
                    }
                }
            }
            if (state.selected) {
                val scope = rememberCoroutineScope()
                val booleanValue = isExpanded.value
                // initialValue is read only when the sheet state is first created, so later
                // changes to isExpanded do not move the sheet. For example, after a collapse
                // isExpanded becomes false, but the remembered state is reused as it is.
                val scaffoldState = rememberBottomSheetScaffoldState(
                    bottomSheetState = rememberBottomSheetState(
                        initialValue = if (booleanValue) BottomSheetValue.Expanded else BottomSheetValue.Collapsed
                    )
                )
                // Writes state during composition. After a tap expands the sheet, currentValue
                // becomes Expanded, this sets isExpanded to true, and the header recomposes
                // without the icon.
                isExpanded.value = scaffoldState.bottomSheetState.currentValue == BottomSheetValue.Expanded
                view.sheetExpanded = scaffoldState.bottomSheetState.currentValue == BottomSheetValue.Expanded
                // Consumes the one-shot request. The expand runs in the remembered scope because
                // it suspends until the animation ends. Clearing the flag right away stops later
                // compositions from launching it again.
                if (showSheet.value) {
                    scope.launch { ExpandSheetAction(scaffoldState).invoke() }
                    showSheet.value = false
                }
                BottomSheetScaffold(
                    sheetContent = { SheetContentLambda(view).invoke(this) },
                    scaffoldState = scaffoldState
                ) {
                    // selectedName is handed over as the query and listVisible as the card flag,
                    // so the map's handler and the card read the same state objects.
                    MergeAppListContent(view, state, selectedName, scope, scaffoldState, listVisible)
                        .invoke(it)
                }
            } else {
                // Without a selection no scaffold is created, so neither isExpanded nor
                // sheetExpanded is updated here.
                view.storesList(currentComposer, 8)
            }
        }
    }
}
