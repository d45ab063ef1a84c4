/*
 * Renders the single tag item as a padded flow layout whose content is TagRowContent, passing the
 * same view and tag list down.
 */
package app.category.ui

import app.pagelist.PageListValue
import app.theme.GradientHelper
import app.theme.instance
import com.appmysite.baselibrary.tagsCat.AMSTagComposeView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

internal class TagItemContent(
  private val view: AMSTagComposeView,
  private val tags: List<PageListValue>
) : (LazyItemScope, Composer, Int) -> Unit {
  override fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int
  ) {
    // When the masked change flags equal 16 and the composer allows skipping, the earlier output
    // is kept and no layout is rebuilt.
    if ((changed and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Padding is 16 dp start, 20 dp top, 40 dp end and 16 dp bottom, and the tags are
      // start-aligned inside it.
      GradientHelper.instance.flowLayout(
        Modifier.padding(
          16f.dp,
          20f.dp,
          40f.dp,
          16f.dp
        ),
        Alignment.Start,
        10f,
        10f,
        composableLambda(
          composer,
          37639447,
          true,
          TagRowContent(
            view = view,
            tags = tags
          )
        ),
        composer,
        224694,
        0
      )
    }
  }
}
