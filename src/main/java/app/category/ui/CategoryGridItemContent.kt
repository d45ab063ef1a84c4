@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.category.ui

import androidx.compose.foundation.layout.HorizontalAlignElement
import logging.AppLog
import app.pagelist.PageListValue
import c0.x0_2
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import m0.u5_2
import s0.j3_2
import s0.o2_2
import z.q0_2
import e1.a_2
import k1.g
import s0.A
import s0.B
import s0.D
import s0.F
import s0.G
import s0.e
import s0.g
import s0.i
import s0.m
import s0.t
import s0.u
import s0.v
import s0.x
import s0.z
import x1.e

/**
 * Item content for one cell of the category lazy grid, called with the cell scope, the cell index,
 * the composer and the changed flags.
 */
class CategoryGridItemContent(
    private val items: List<PageListValue>,
    private val view: AMSCategoryComposeView,
    private val state: Ref.ObjectRef<Any?>,
    private val fontStyle: g2.z_2
) : Lambda<Unit>(4), Function4<e0.u_2, Int, s0.j_2, Int, Unit> {
    override fun invoke(gridItem: e0.u_2, index: Int, composer: s0.j_2, i: Int) {
        // Recomposition is skipped when the index is unchanged
        val dirty = if ((i and 0x70) == 0) i or (if (composer.i(index)) 32 else 16) else i
        // Work is skipped only when nothing relevant changed and the composer allows skipping;
        // otherwise the whole cell is emitted again.
        if ((dirty and 0x2d1) == 144 && composer.u()) {
            composer.x()
            return
        }
        // The index comes from the grid, which is sized by items.size, so it stays within the
        // list.
        val item = items[index]
        AppLog.log("Base Library", "Image --- " + item.imageUrl)

        val isHorizontal = view.isHorizontal
        val contentScale = x1.f_2.a_2.a
        val textAlignment = e1.a_2.a_3.e
        val boxScope = androidx.compose.foundation.layout.c_2.a
        val boxAlignment = e1.a_2.a_3.a
        val modifier = e1.f_2.a_2.b
        // Horizontal and vertical layouts open different groups, so each branch must close exactly
        // the groups it opened.
        if (isHorizontal) {
            composer.e(-1054593783)
            val noPadding = 0f
            val itemPadding = 16f
            // Padding is applied to the top and end only, 16 each, with none at the start or
            // bottom.
            val paddedModifier = o7.e_2.a(androidx.compose.foundation.layout.e_2.f(modifier, noPadding, itemPadding, itemPadding, noPadding))
            val backgroundColor = k1.v_2.g
            // Background, clip and spacing share view.itemShape, so the click area matches the
            // drawn shape.
            val clickableModifier = androidx.compose.foundation.e_2.c(
                androidx.compose.foundation.layout.b_2.a(
                    ff.l_2.j(androidx.compose.foundation.c_2.b(paddedModifier, backgroundColor, view.itemShape), view.itemShape),
                    view.aspectRatio
                ),
                CategoryItemSelectAction(view, item)
            )
            val fontStyle = this.fontStyle

            composer.e(733328855)
            val measurePolicy = c0.g_2.c(boxAlignment, false, composer)
            composer.e(-1323940314)
            val compositeKeyHash = composer.D()
            val localMap = composer.z()
            val constructor = z1.e_2.a_2.b_4
            val content = x1.r.a(clickableModifier)
            // The node can only be emitted under the expected applier; any other applier ends in
            // an exception.
            if (composer.v() !is s0.d_2) {
                h.a_2.A()
                throw NullPointerException()
            }
            composer.t()
            // While inserting, a new node is created; otherwise the existing node is reused.
            if (composer.m()) {
                composer.B(constructor)
            } else {
                composer.A()
            }
            j3_2.a(composer, measurePolicy, z1.e_2.a_2.e)
            j3_2.a(composer, localMap, z1.e_2.a_2.d_4)
            val setCompositeKeyHash = z1.e_2.a_2.f
            // The key hash is written again only on insert or when the stored value differs from
            // the current hash.
            if (composer.m() || composer.g() != compositeKeyHash) {
                h.b_2.b(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            content.e(o2_2<Any>(composer), composer, 0)
            composer.e(2058660585)
            composer.e(-1663526230)
            // With showImage off, the image is left out and only the background and the title are
            // drawn.
            if (view.showImage) {
                q0_2.a(
                    l6.i_2.b(item.imageUrl, d2.d_2.a(state.element, composer), d2.d_2.a(state.element, composer), null, null, composer, 576, 504),
                    "",
                    androidx.compose.foundation.e_2.c(
                        ff.l_2.j(androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.c_2.b(androidx.compose.foundation.layout.f_2.c(modifier), backgroundColor, view.itemShape), view.aspectRatio), view.itemShape),
                        CategoryItemTapAction(view, item)
                    ),
                    null, contentScale, 0.0f, null, composer, 24624, 104
                )
            }
            // Closes the group opened just before the image check; the count of F calls below must
            // match the groups opened above.
            composer.F()
            c0.g_2.a(androidx.compose.foundation.layout.b_2.a(ff.l_2.j(androidx.compose.foundation.c_2.a(modifier, view.itemBackgroundColor, view.itemShape, 4), view.itemShape), view.aspectRatio), composer, 0)
            val alignedModifier = boxScope.a(modifier, textAlignment)
            val horizontalPadding = 15f
            val verticalPadding = 10f
            val textModifier = androidx.compose.foundation.layout.e_2.f(alignedModifier, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            val title = item.title
            // A missing title shows as empty text, kept to at most 2 lines.
            u5_2.b(title ?: "", textModifier, view.textColor, 0L, null, null, null, 0L, null, r2.h_2(3), 0L, 2, false, 0, 0, null, fontStyle, composer, 0, 48, 62968)
            composer.F()
            composer.G()
            composer.F()
            composer.F()
            composer.F()
            return
        }
        {
        }
        // Vertical layout: the image sits above the title inside a column within a box.
        composer.e(-1054591377)
        val noPadding = 0f
        val textPadding = 10f
        // With no image, the title gets 50 of top padding to stand in for the image's space; with
        // an image this drops to 6, with 3 on each side.
        var textPaddingValues = x0_2(noPadding, 50f, textPadding, textPadding)
        if (view.showImage) {
            val imageTextPadding = 3f
            textPaddingValues = x0_2(imageTextPadding, 6f, imageTextPadding, noPadding)
        }
        val widthModifier = androidx.compose.foundation.layout.f_2.f(modifier)
        val itemPadding = 16f
        val clickableModifier = androidx.compose.foundation.e_2.c(
            o7.e_2.a(androidx.compose.foundation.layout.e_2.f(widthModifier, noPadding, itemPadding, itemPadding, noPadding)),
            CategoryItemClickAction(view, item)
        )
        val fontStyle2 = this.fontStyle

        composer.e(733328855)
        val measurePolicy = c0.g_2.c(boxAlignment, false, composer)
        composer.e(-1323940314)
        val compositeKeyHash = composer.D()
        val localMap = composer.z()
        val constructor = z1.e_2.a_2.b_4
        val content = x1.r.a(clickableModifier)
        if (composer.v() !is s0.d_2) {
            h.a_2.A()
            throw NullPointerException()
        }
        composer.t()
        if (composer.m()) {
            composer.B(constructor)
        } else {
            composer.A()
        }
        val setMeasurePolicy = z1.e_2.a_2.e
        j3_2.a(composer, measurePolicy, setMeasurePolicy)
        val setLocalMap = z1.e_2.a_2.d_4
        j3_2.a(composer, localMap, setLocalMap)
        val setCompositeKeyHash = z1.e_2.a_2.f
        if (composer.m() || composer.g() != compositeKeyHash) {
            h.b_2.b(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        content.e(o2_2<Any>(composer), composer, 0)
        composer.e(2058660585)
        val columnModifier = boxScope.a(androidx.compose.foundation.layout.f_2.f(modifier), textAlignment)
        composer.e(-483455358)
        val columnMeasurePolicy = c0.o_2.a(c0.c_2.c, e1.a_2.a_3.k, composer)
        composer.e(-1323940314)
        val columnKeyHash = composer.D()
        val columnLocalMap = composer.z()
        val columnContent = x1.r.a(columnModifier)
        if (composer.v() !is s0.d_2) {
            h.a_2.A()
            throw NullPointerException()
        }
        composer.t()
        if (composer.m()) {
            composer.B(constructor)
        } else {
            composer.A()
        }
        // Like the box above, this sets the measure policy and locals and reports whether the key
        // hash must be written again.
        if (c0.w_2.e(composer, columnMeasurePolicy, setMeasurePolicy, composer, columnLocalMap, setLocalMap) || composer.g() != columnKeyHash) {
            h.b_2.b(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
        }
        columnContent.e(o2_2<Any>(composer), composer, 0)
        composer.e(2058660585)
        composer.e(-1875974249)
        if (view.showImage) {
            q0_2.a(
                l6.i_2.b(item.imageUrl, d2.d_2.a(state.element, composer), d2.d_2.a(state.element, composer), null, null, composer, 576, 504),
                "",
                ff.l_2.j(
                    androidx.compose.foundation.e_2.c(
                        androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.c_2.b(androidx.compose.foundation.layout.f_2.c(modifier), k1.v_2.g, view.itemShape), view.aspectRatio),
                        CategoryItemLongPressAction(view, item)
                    ),
                    view.itemShape
                ),
                null, contentScale, 0.0f, null, composer, 24624, 104
            )
        }
        // The counts of F and G below close the column, then the box, in reverse order of opening.
        composer.F()
        val title = item.title
        val text = title ?: ""
        val horizontalAlignment = e1.a_2.a_3.l
        u5_2.b(text, androidx.compose.foundation.layout.e_2.c(HorizontalAlignElement(horizontalAlignment), textPaddingValues), view.textColor, 0L, null, null, null, 0L, null, r2.h_2(3), 0L, 2, false, 3, 0, null, fontStyle2, composer, 0, 3120, 54776)
        composer.F()
        composer.G()
        composer.F()
        composer.F()
        composer.F()
        composer.G()
        composer.F()
        composer.F()
        composer.F()
    }
}
