/*
 * Composable lambda that calls the view's MapBoxMap with the captured map state, selected id and
 * callback. It ignores its own changed argument and passes the captured bits with the lowest bit
 * set.
 */
package app.map.merge

import com.appmysite.baselibrary.mergeapp.AMSMergeComposeView
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

class MergeMapContent(
    val view: AMSMergeComposeView,
    val mapState: MapSelection,
    val selectedId: String,
    val onSelect: (Triple<Boolean, Boolean, String>) -> Unit,
    val changedBits: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        view.MapBoxMap(mapState, selectedId, onSelect, composer, changedBits or 1)
    }
}
