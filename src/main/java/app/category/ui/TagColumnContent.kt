package app.category.ui

import logging.AppLog
import d0.a
import app.pagelist.PageListValue
import com.appmysite.baselibrary.tagsCat.AMSTagComposeView
import androidx.compose.foundation.lazy.LazyListScope

internal class TagColumnContent(
  private val view: AMSTagComposeView,
  private val tags: List<PageListValue>
) : (LazyListScope) -> Unit {
  override fun invoke(scope: LazyListScope) {
    AppLog.log("Base Library", "Called inside tag list 222")
    // Adds a single item holding all the tags, not one item per tag.
    scope.a(
      null,
      null,
      a1.a_2(
        -482656500,
        TagItemContent(
          view = view,
          tags = tags
        ),
        true
      )
    )
  }
}
