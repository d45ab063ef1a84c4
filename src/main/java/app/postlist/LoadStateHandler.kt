/*
 * Forwards each paging CombinedLoadStates update unchanged to the view's handleLoadState, so the
 * view alone decides how to react to loading, errors or completion.
 */
package app.postlist

import com.appmysite.baselibrary.custompost.AMSPostListComposeView
import kotlin.jvm.internal.Lambda
import androidx.paging.CombinedLoadStates

class LoadStateHandler(private val view: AMSPostListComposeView) : Lambda<Unit>(1), Function1<CombinedLoadStates, Unit> {
    override fun invoke(loadState: CombinedLoadStates) {
        view.handleLoadState(loadState)
    }
}
