package app.category.ui

import app.pagelist.PageItem2
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

/**
 * Does the same as CategoryItemTapAction: it opens the category.
 */
internal class CategoryItemLongPressAction(
  private val view: AMSCategoryComposeView,
  private val category: PageItem2
) : () -> Unit {
  override fun invoke() {
    view.openAMS(category)
  }
}
