/*
 * Tap handler bound to one category; invoking it asks the view to open that category.
 */
package app.category.ui

import app.pagelist.PageListValue
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

internal class CategoryItemTapAction(
  private val view: AMSCategoryComposeView,
  private val category: PageListValue
) : () -> Unit {
  override fun invoke() {
    view.openAMS(category)
  }
}
