/*
 * Logs an arrow tap, then forwards the category to the view's listener; nothing is forwarded when
 * no listener is set.
 */
package app.category.ui

import logging.AppLog
import app.pagelist.PageListValue
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

internal class ArrowClickAction(
  private val view: AMSCategoryComposeView,
  private val category: PageListValue
) : () -> Unit {
  override fun invoke() {
    AppLog.log("Base Library", "On Arrow Click")
    view.listener?.onArrowClick(category)
  }
}
