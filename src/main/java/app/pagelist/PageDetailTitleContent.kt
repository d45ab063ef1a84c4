package app.pagelist

import com.appmysite.baselibrary.custompages.AMSPageDetailView
import k1.t0_2
import m0.u5_2
import s0.j3_2
import s0.o2_2
import s0.s1_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import e1.a_2
import s0.A
import s0.B
import s0.D
import s0.e
import s0.g
import s0.m
import s0.t
import s0.u
import s0.v
import s0.x
import s0.z

class PageDetailTitleContent(
    @JvmField val detailView: AMSPageDetailView,

    colorProvider: t0_2,
    @JvmField val pageItem: PageItem,

    @JvmField val titleStyle: Ref.LongRef
) : Lambda<Unit>(2), Function2<s0.j_2, Int, Unit>
{

    /**
     * Stored under a wider type than the constructor parameter; only the stored type is used for
     * the background.
     */
    @JvmField
    val colorProvider: k1.p_2 = colorProvider

    override fun invoke(
        composer: s0.j_2,
        changed: Int
    ) {

        // Skips recomposition when inputs are unchanged and the composer permits skipping.
        if ((changed and 0xb) == 2 && composer.u()) {
            composer.x()
        } else {
            val companion = e1.f_2.a_2.b
            val detailView = this.detailView
            // margins around the shape
            val padded = androidx.compose.foundation.layout.e_2.f(
                companion,
                detailView.startPadding,
                detailView.topPadding,
                detailView.endPadding,
                detailView.bottomPadding
            )

            // title
            val shape: i0.e_2 = i0.f_2.a(6)
            val pageItem = this.pageItem
            // The background is applied before the click handler, so the rounded background with
            // radius 6 covers the whole tappable area inside the outer margins.
            val modifier = androidx.compose.foundation.e_2.c(
                androidx.compose.foundation.c_2.a(padded, colorProvider, shape, 4),
                PageDetailItemClick(detailView, pageItem)
            )

            // Box layout
            composer.e(733328855)
            val measurePolicy: x1.b0_2 = c0.g_2.c(e1.a_2.a_3.a, false, composer)
            composer.e(-1323940314)
            val compositeKeyHash = composer.D()
            val localMap: s1_2 = composer.z()
            val nodeConstructor = z1.e_2.a_2.b_4
            val content = x1.r.a(modifier)
            // Compose requires the expected applier type before it emits a node.
            if (composer.v() !is s0.d_2) {
                h.a_2.A()
            }
            composer.t()
            if (composer.m()) {
                composer.B(nodeConstructor)
            } else {
                composer.A()
            }
            j3_2.a(composer, measurePolicy, z1.e_2.a_2.e)
            j3_2.a(composer, localMap, z1.e_2.a_2.d_4)
            val setCompositeKeyHash = z1.e_2.a_2.f
            // The key hash is written only on insert or when it changed.
            if (composer.m() || composer.g() != compositeKeyHash) {
                h.b_2.b(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            com.google.android.gms.measurement.internal.a_2.e(0, content, o2_2(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.c_2.a

            val title = pageItem.title
            // A null title shows as empty text rather than failing.
            val text = title ?: ""
            // Aligns the text inside the box using the alignment constant passed to it.
            val aligned = boxScope.a(companion, e1.a_2.a_3.e)

            // text padding inside title
            val start = detailView.startPadding
            // Fixed vertical padding of 11 above and below, with the detail view's start and end
            // padding on the sides.
            val vertical = 11f
            val textModifier = androidx.compose.foundation.layout.e_2.f(aligned, start, vertical, detailView.endPadding, vertical)
            val textStyle = detailView.titleTextStyle
            u5_2.b(
                text, textModifier, titleStyle.element, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, textStyle, composer, 0, 0, 65528
            )
            // Closes the groups opened for the Box; it must stay paired with the starts.
            c0.h_2.d(composer)
        }
    }
}
