package app.postlist

import com.appmysite.baselibrary.custompost.AMSPostListComposeView
import kotlin.jvm.internal.Lambda
import n4.p_2

/**
 * Sends every load-state update to the view's shared handler.
 */
class LoadStateHandler(private val view: AMSPostListComposeView) : Lambda<Unit>(1), Function1<p_2, Unit> {
    override fun invoke(loadState: p_2) {
        view.handleLoadState(loadState)
    }
}
