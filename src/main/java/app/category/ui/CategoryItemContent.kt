/*
 * Restart block for CategoryItem: it calls AMSCategoryComposeView.CategoryItem again with the
 * captured view, item and modifier. It ignores the incoming changed value and passes the captured
 * flags with bit 1 set.
 */
package app.category.ui

import app.pagelist.PageListValue
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class CategoryItemContent(private val view: AMSCategoryComposeView, private val item: PageListValue, private val modifier: Modifier, private val changedFlags: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        AMSCategoryComposeView.CategoryItem(view, item, modifier, composer, changedFlags or 1)
    }
}
