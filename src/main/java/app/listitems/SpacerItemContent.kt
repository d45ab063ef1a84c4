/*
 * Draws one lazy-list item as a single rounded line, 11 dp tall, in
 * PreviewScreens.placeholderColor, with its width taken from `sizes` at the item index. Unlike the
 * Ref-based items, the insets are plain values fixed at construction, and no row node is created
 * around the box.
 */
package app.listitems

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import app.theme.ContentUtils
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import compiled.FoundationLayout

internal class SpacerItemContent(
    private val sizes: List<Int>,
    private val startInset: Float,
    private val topInset: Float,
    private val bottomInset: Float
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // This uses the same skip test as the other list items. An unknown index state is resolved
        // with composer.changed(index), and only an unchanged index lets the item skip.
        if ((if (changed and 0x70 != 0) changed else
                    changed or (if (composer.changed(index)) 0x20 else 0x10)) and 0x2d1 == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // This throws when sizes has fewer entries than the list has items. A value of 40 gives a
        // 40×11 dp line.
        val lineWidth = sizes[index]
        val colorModifier = Modifier.padding(
            start = Dp(startInset),
            top = Dp(topInset),
            end = Dp(0f),
            bottom = Dp(bottomInset)
        ).clip(RoundedCornerShape(6)).background(PreviewScreens.placeholderColor)
        val shapedModifier = colorModifier.size(Dp(lineWidth.toFloat()), Dp(11f))
        FoundationLayout.box(ContentUtils.placeholderEffect(shapedModifier), composer, 0)
    }
}
