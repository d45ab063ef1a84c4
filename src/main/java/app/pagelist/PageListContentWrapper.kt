/*
 * Reruns pageContent with the captured view, index and flag, passing changes or 1 (so 0 becomes 1
 * and 4 becomes 5); the int it receives is ignored.
 */
package app.pagelist

import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

class PageListContentWrapper(
    private val view: AMSPageListComposeView,
    private val index: Int,
    private val flag: Boolean,
    private val changes: Int
): Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, ignored: Int) {
        AMSPageListComposeView.pageContent(view, index, flag, composer, changes or 1)
    }
}
