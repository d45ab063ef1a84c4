/*
 * Supplies the cells of a lazy grid: one cell per entry of items, each drawn by a
 * CategoryGridItemContent that shares this object's list, view, state holder and text style.
 */
package app.category.ui

import app.pagelist.PageListValue
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.internal.composableLambdaInstance
import compiled.composableAs

class CategoryGridContent(
    private val items: List<PageListValue>,
    private val view: AMSCategoryComposeView,
    private val state: Ref.ObjectRef<Any?>,
    private val fontStyle: TextStyle
) : Lambda<Unit>(1), Function1<LazyGridScope, Unit> {

    override fun invoke(lazyGridScope: LazyGridScope) {
        val size = items.size

        val categoryGridItemContent =
                CategoryGridItemContent(items, view, state, fontStyle)
        // The count is read once each time the grid is built, so every index passed to the cell
        // content lies in 0 until items.size of the same list.
        lazyGridScope.items(size, itemContent = composableLambdaInstance(2022318209, true, categoryGridItemContent).composableAs())
    }
}
