/*
 * Passes the selected post to the listener's onItemClick, the same callback ItemClickHandler uses;
 * with a null listener nothing happens.
 */
package app.postlist

import com.appmysite.baselibrary.custompost.AMSPostListComposeView
import kotlin.jvm.internal.Lambda

class ItemSelectHandler(private val view: AMSPostListComposeView) : Lambda<Unit>(1), Function1<PostModel, Unit> {
    override fun invoke(post: PostModel) {
        val listener = view.listener
        if (listener != null) {
            listener.onItemClick(post)
        }
    }
}
