/*
 * Forwards the tapped tag's category to the tag view's listener, doing nothing when no listener is
 * set.
 */
package app.category.ui

import app.pagelist.PageListValue
import com.appmysite.baselibrary.tagsCat.AMSTagComposeView

internal class TagClickAction(
  private val view: AMSTagComposeView,
  private val category: PageListValue
) : () -> Unit {
  override fun invoke() {
    view.listener?.onTagClick(category)
  }
}
