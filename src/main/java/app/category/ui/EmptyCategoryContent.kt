package app.category.ui

import app.theme.AppColors
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import s0.u
import s0.x

/**
 * Content shown when there are no categories, drawn as the no-post image.
 */
class EmptyCategoryContent(private val item: AMSCategoryComposeView) : Lambda<Unit>(2), Function2<s0.j_2, Int, Unit> {
    override fun invoke(composer: s0.j_2, i: Int) {
        if ((i and 11) == 2 && composer.u()) {
            composer.x()
            return
        }
       // false is passed as the visible flag, and 560 are the changed flags for the call.
       AMSCategoryComposeView.CategoryState(item, AppColors.getNoPostImage(), false, composer, 560)
    }
}
