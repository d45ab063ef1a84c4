/*
 * Emits one rounded, clickable text chip per tag, in list order, for the flow layout to wrap into
 * rows; an empty list emits nothing.
 */
package app.category.ui

import app.pagelist.PageListValue
import com.appmysite.baselibrary.tagsCat.AMSTagComposeView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import compiled.MaterialText

internal class TagRowContent(
  private val view: AMSTagComposeView,
  private val tags: List<PageListValue>
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // When the masked flags equal 2 and the composer may skip, the chips from the previous pass
    // are kept.
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Each chip shows the category's url, or an empty string when it is null. The background is
      // applied before the padding, so it spans the 18 dp by 7 dp inset. Each click goes to the
      // chip's own TagClickAction.
      tags.forEach { category ->
        MaterialText.text(
          category.url ?: "",
          Modifier
            .background(
              view.tagBackground,
              RoundedCornerShape(20f.dp)
            )
            .clip(RoundedCornerShape(20f.dp))
            .padding(18f.dp, 7f.dp)
            .clickable(onClick = TagClickAction(
              view = view,
              category = category
            )),
          view.textColor,
          0L,
          null,
          null,
          null,
          0L,
          null,
          null,
          0L,
          2,
          false,
          0,
          0,
          null,
          view.textStyle,
          composer,
          0,
          48,
          63480
        )
      }
    }
  }
}
