package app.postlist

import com.appmysite.baselibrary.custompost.AMSPostListComposeView
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

/**
 * Always sets the state to true, but asks for the filter only when no load is in progress.
 */
class FilterClickAction(private val view: AMSPostListComposeView, private val state: MutableState<Boolean>) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * State is set first, so it is true even when loading blocks the call or the listener is null.
     */
    override fun invoke() {
        state.value = true
        if (!view.isLoading) {
            val listener = view.listener
            if (listener != null) {
                listener.onFilterClick()
            }
        }
    }
}
