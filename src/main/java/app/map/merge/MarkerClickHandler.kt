/*
 * Handles a marker click: hides the sheet, stores the marker's tag as the selected id, reports it
 * through onSelect, then sets the flag and shows the sheet again.
 */
package app.map.merge

import logging.AppLog
import com.appmysite.baselibrary.mergeapp.AMSMergeComposeView
import com.google.android.gms.maps.model.Marker
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

class MarkerClickHandler(
    val view: AMSMergeComposeView,
    val onSelect: (Triple<Boolean, Boolean, String>) -> Unit,
    val sheetState: MutableState<Boolean>,
    val idState: MutableState<String>,
    val flagState: MutableState<Boolean>,
) : Lambda<Boolean>(1), Function1<Marker, Boolean> {
    override fun invoke(clickedMarker: Marker): Boolean {
        sheetState.value = false
        // The tag is used as a string, so a marker with a null tag gives the id "null".
        idState.value = "${clickedMarker.tag}"
        AppLog.log("ValueOfClickedId", idState.value.toString())
        // The first Triple value follows the view's mergeFlag, the second is always true, and the
        // third is the clicked id.
        if(view.mergeFlag) {
            onSelect(Triple<Boolean,Boolean,String>(true, true, idState.value))
        } else {
            onSelect(Triple<Boolean,Boolean,String>(false, true, idState.value))
        }
        flagState.value=true
        sheetState.value = true
        // Returning true marks the click as handled.
        return true
    }
}
