package app.category.ui

import app.pagelist.PageItem2
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

/**
 * Opens the category through the view when it is clicked.
 */
internal class CategoryItemTapAction(
  private val view: AMSCategoryComposeView,
  private val category: PageItem2
) : () -> Unit {
  override fun invoke() {
    view.openAMS(category)
  }
}
