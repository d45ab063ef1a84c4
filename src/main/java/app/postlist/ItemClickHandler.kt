/*
 * Forwards a tapped post to the view's listener through onItemClick; when no listener is set, the
 * tap is dropped silently.
 */
package app.postlist

import com.appmysite.baselibrary.custompost.AMSPostListComposeView
import kotlin.jvm.internal.Lambda

class ItemClickHandler(private val view: AMSPostListComposeView) : Lambda<Unit>(1), Function1<PostModel, Unit> {
    override fun invoke(post: PostModel) {
        val listener = view.listener
        if (listener != null) {
            listener.onItemClick(post)
        }
    }
}
