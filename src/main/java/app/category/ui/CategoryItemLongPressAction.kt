package app.category.ui

import app.pagelist.PageListValue
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

/**
 * Does the same as CategoryItemTapAction: it opens the category.
 */
internal class CategoryItemLongPressAction(
  private val view: AMSCategoryComposeView,
  private val category: PageListValue
) : () -> Unit {
  override fun invoke() {
    // A long press opens the category just as a tap does.
    view.openAMS(category)
  }
}
