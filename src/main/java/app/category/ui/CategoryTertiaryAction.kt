/*
 * Another handler holding one category and its view; invoking it calls openAMS with that category.
 */
package app.category.ui

import app.pagelist.PageListValue
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

internal class CategoryTertiaryAction(
  private val view: AMSCategoryComposeView,
  private val category: PageListValue
) : () -> Unit {
  override fun invoke() {
    view.openAMS(category)
  }
}
