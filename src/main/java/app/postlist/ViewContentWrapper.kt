package app.postlist

import com.appmysite.baselibrary.custompost.AMSPostListComposeView
import kotlin.jvm.internal.Lambda
import s0.j_2

/**
 * Renders PostList again, passing the stored flags with the lowest bit forced on.
 */
class ViewContentWrapper(private val view: AMSPostListComposeView, private val flags: Int) : Lambda<Unit>(2), Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, changed: Int) {
        view.PostList(composer, flags or 1)
    }
}
