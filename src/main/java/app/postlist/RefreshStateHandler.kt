/*
 * Passes every CombinedLoadStates it receives straight to the view's handleLoadState, adding no
 * logic of its own, just as LoadStateHandler does.
 */
package app.postlist

import com.appmysite.baselibrary.custompost.AMSPostListComposeView
import kotlin.jvm.internal.Lambda
import androidx.paging.CombinedLoadStates

class RefreshStateHandler(private val view: AMSPostListComposeView) : Lambda<Unit>(1), Function1<CombinedLoadStates, Unit> {
    override fun invoke(loadState: CombinedLoadStates) {
        view.handleLoadState(loadState)
    }
}
