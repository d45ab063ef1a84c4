package app.category.ui

import app.pagelist.PageListValue
import app.theme.GradientHelper
import app.theme.instance
import com.appmysite.baselibrary.tagsCat.AMSTagComposeView
import e1.a_2
import s0.u
import s0.x

internal class TagItemContent(
  private val view: AMSTagComposeView,
  private val tags: List<PageListValue>
) : (d0.b_2, s0.j_2, Int) -> Unit {
  override fun invoke(
    scope: d0.b_2,
    composer: s0.j_2,
    changed: Int
  ) {
    // When the changed flags allow it and the composer can skip, it skips recomposition.
    if ((changed and 0x51) == 16 && composer.u()) {
      composer.x()
    } else {
      // Lays the tags out in a flow with 10 spacing both ways; TagRowContent emits the rows.
      GradientHelper.instance.flowLayout(
        androidx.compose.foundation.layout.e_2.f(
          e1.f_2.a_2.b,
          16f,
          20f,
          40f,
          16f
        ),
        e1.a_2.a_3.k,
        10f,
        10f,
        a1.b_2.b(
          composer,
          37639447,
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
