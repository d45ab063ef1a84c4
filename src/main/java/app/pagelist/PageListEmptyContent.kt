package app.pagelist

import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda
import s0.u
import s0.x

class PageListEmptyContent(
    @JvmField val listView: AMSPageListComposeView
) : Lambda<Unit>(2), Function2<s0.j_2, Int, Unit> {

    override fun invoke(
        composer: s0.j_2,
        changed: Int
    ) {

        // Skips when nothing changed and skipping is allowed.
        if ((changed and 0xb) == 2 && composer.u()) {
            composer.x()
        } else {
            val image = j8.g_2.i()
            // Passes false to StatusView, where the timeout variant passes true. This content
            // fills the empty view.
            AMSPageListComposeView.StatusView(listView, image, false, composer, 560)
        }
    }
}
