/*
 * Shows the category state display for an empty result. It uses the no-post image from AppColors
 * and passes false as the visible argument. The body is skipped when changed masked with 11 gives
 * 2 while the composer is skipping.
 */
package app.category.ui

import app.theme.AppColors
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

class EmptyCategoryContent(private val item: AMSCategoryComposeView) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
       AMSCategoryComposeView.CategoryState(item, AppColors.getNoPostImage(), false, composer, 560)
    }
}
