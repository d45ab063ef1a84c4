package app.category.ui

import app.pagelist.PageListValue
import com.appmysite.baselibrary.tagsCat.AMSTagComposeView
import m0.u5_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class TagRowContent(
  private val view: AMSTagComposeView,
  private val tags: List<PageListValue>
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // When the changed flags show no input change and the composer allows skipping, it skips
    // recomposition.
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Emits one clickable, rounded, padded tag per item in list order; an empty list emits
      // nothing.
      tags.forEach { category ->
        u5_2.b(
          category.url ?: "",
          androidx.compose.foundation.e_2.c(
            androidx.compose.foundation.layout.e_2.e(
              ff.l_2.j(
                androidx.compose.foundation.c_2.a(
                  Modifier,
                  view.tagBackground,
                  i0.f_2.a(20f),
                  4
                ),
                i0.f_2.a(20f)
              ),
              18f,
              7f
            ),
            TagClickAction(
              view = view,
              category = category
            )
          ),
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
