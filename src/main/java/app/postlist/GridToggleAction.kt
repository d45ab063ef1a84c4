/*
 * Toggles the list between grid and list layout. It does nothing while loading or when the grid is
 * locked; otherwise it flips the view's grid flag and the state, then refreshes the layout.
 */
package app.postlist

import com.appmysite.baselibrary.custompost.AMSPostListComposeView
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

class GridToggleAction(private val view: AMSPostListComposeView, private val state: MutableState<Boolean>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (view.isLoading || view.isGridLocked) {
            return
        }
        view.setGrid(!view.isGrid)
        state.value = !state.value
        view.refreshLayout()
    }
}
