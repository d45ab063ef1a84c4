/*
 * Builds the tag list's lazy content as one single item that lays out all tags together, rather
 * than one lazy item per tag.
 */
package app.category.ui

import logging.AppLog
import app.pagelist.PageListValue
import com.appmysite.baselibrary.tagsCat.AMSTagComposeView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import compiled.composableAs

internal class TagColumnContent(
  private val view: AMSTagComposeView,
  private val tags: List<PageListValue>
) : (LazyListScope) -> Unit {
  override fun invoke(scope: LazyListScope) {
    AppLog.log("Base Library", "Called inside tag list 222")
    // Key and content type are null, so the item is keyed by its position; its body is a
    // TagItemContent for the same view and tags.
    scope.item(
      null,
      null,
      composableLambdaInstance(
        -482656500,
        true,
        TagItemContent(
          view = view,
          tags = tags
        )
      ).composableAs()
    )
  }
}
