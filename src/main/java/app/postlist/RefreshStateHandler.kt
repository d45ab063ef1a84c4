package app.postlist

import com.appmysite.baselibrary.custompost.AMSPostListComposeView
import kotlin.jvm.internal.Lambda
import n4.p_2

/**
 * Uses the same handler as LoadStateHandler, so refresh and append states are processed the same
 * way.
 */
class RefreshStateHandler(private val view: AMSPostListComposeView) : Lambda<Unit>(1), Function1<p_2, Unit> {
    override fun invoke(loadState: p_2) {
        view.handleLoadState(loadState)
    }
}
