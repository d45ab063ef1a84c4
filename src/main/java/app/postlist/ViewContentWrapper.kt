/*
 * Composes the view's post list by calling PostList with the captured flags with bit 1 forced on,
 * whatever changed value it receives.
 */
package app.postlist

import com.appmysite.baselibrary.custompost.AMSPostListComposeView
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

class ViewContentWrapper(private val view: AMSPostListComposeView, private val flags: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        view.PostList(composer, flags or 1)
    }
}
