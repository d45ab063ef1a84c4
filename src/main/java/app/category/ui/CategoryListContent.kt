/*
 * Restart block for CategoryList: it calls AMSCategoryComposeView.CategoryList again with the
 * captured view, items and state. It ignores the incoming changed value and passes the captured
 * flags with bit 1 set.
 */
package app.category.ui

import app.pagelist.PageListValue
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

class CategoryListContent(private val view: AMSCategoryComposeView, private val items: List<PageListValue>, private val state: CategoryValue, private val changedFlags: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        AMSCategoryComposeView.CategoryList(view, items, state, composer, changedFlags or 1)
    }
}
