@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.pagelist

import androidx.compose.foundation.layout.HorizontalAlignElement
import com.appmysite.baselibrary.custompages.AMSPageDetailView
import m0.u5_2
import s0.j3_2
import s0.o2_2
import s0.s1_2
import kotlin.jvm.internal.Lambda
import e1.a_2
import e1.n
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
import x1.e

class PageDetailTextContent(
    @JvmField val detailView: AMSPageDetailView,
    horizontalAlignment: e1.b_2.a_2,
    @JvmField val text: String,
    @JvmField val textSize: Int
) : Lambda<Unit>(2), Function2<s0.j_2, Int, Unit> {

    @JvmField
    val horizontalAlignment: e1.a_2.b_2 = horizontalAlignment

    override fun invoke(
        composer: s0.j_2,
        changed: Int
    ) {

        // Skips when nothing changed and skipping is allowed.
        if ((changed and 0xb) == 2 && composer.u()) {
            composer.x()
        } else {
            // The outer width is filled first and the view padding applied inside it, so the
            // margins shrink the content rather than widen it.
            val filled = androidx.compose.foundation.layout.f_2.f(e1.f_2.a_2.b)
            val detailView = this.detailView
            val modifier = androidx.compose.foundation.layout.e_2.f(
                filled,
                detailView.startPadding,
                detailView.topPadding,
                detailView.endPadding,
                detailView.bottomPadding
            )
            val text = this.text

            // Column layout
            composer.e(-483455358)
            val measurePolicy: x1.b0_2 = c0.o_2.a(c0.c_2.c, e1.a_2.a_3.k, composer)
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
            content.e(o2_2(composer), composer, 0)
            composer.e(2058660585)

            // Wraps the text width so the horizontal alignment element can place it within the
            // column.
            val textModifier = androidx.compose.foundation.layout.f_2.r().n(HorizontalAlignElement(horizontalAlignment))
            val textStyle = detailView.bodyTextStyle
            u5_2.b(
                text, textModifier, 0L, 0L, null, null, null, 0L, null, r2.h_2(textSize), 0L, 0, false, 0, 0,
                null, textStyle, composer, 0, 0, 65020
            )
            // Closes the Column groups; it must stay paired with the starts.
            c0.h_2.d(composer)
        }
    }
}
