package app.category.ui

import app.pagelist.PageListValue
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that runs CategoryItem again with the same view, item and modifier.
 */
class CategoryItemContent2(private val view: AMSCategoryComposeView, private val item: PageListValue, private val modifier: e1.f_2, private val changedFlags: Int) : Lambda<Unit>(2), Function2<s0.j_2, Int, Unit> {
    override fun invoke(composer: s0.j_2, i: Int) {
        AMSCategoryComposeView.CategoryItem(view, item, modifier, composer, changedFlags or 1)
    }
}
