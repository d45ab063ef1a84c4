package app.postlist

import com.appmysite.baselibrary.custompost.AMSPostListComposeView
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

/**
 * Marks the state as true even while the view is loading, but calls onSortClick only when it is not
 * loading.
 */
class SortClickAction(private val view: AMSPostListComposeView, private val state: MutableState<Boolean>) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * A null listener is ignored, so the tap then only sets the state; nothing here resets it.
     */
    override fun invoke() {
        state.value = true
        if (!view.isLoading) {
            val listener = view.listener
            if (listener != null) {
                listener.onSortClick()
            }
        }
    }
}
