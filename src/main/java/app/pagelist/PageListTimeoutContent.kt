package app.pagelist

import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import app.theme.AppColors

/**
 * Content for a timed-out load: the timeout image in the list view's status view, taking the
 * composer and change flags.
 */
class PageListTimeoutContent(
    @JvmField val listView: AMSPageListComposeView
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {

        // Skips when nothing changed and skipping is allowed.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Read on every composition that is not skipped, so a changed timeout image shows on
            // the next recomposition.
            val image = AppColors.getTimeoutImage()
            // Passes true to StatusView, where PageListEmptyContent passes false; the two views
            // otherwise differ only in image.
            AMSPageListComposeView.StatusView(listView, image, true, composer, 560)
        }
    }
}
