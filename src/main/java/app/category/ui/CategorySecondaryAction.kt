package app.category.ui

import app.pagelist.PageItem2
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

/**
 * Does the same as CategoryPrimaryAction: it opens the category.
 */
internal class CategorySecondaryAction(
  private val view: AMSCategoryComposeView,
  private val category: PageItem2
) : () -> Unit {
  override fun invoke() {
    view.openAMS(category)
  }
}
