/*
 * Builds one lazy-list item as a Row layout node holding a single placeholder line, 11 dp tall,
 * whose width is `sizes` at the item index. The row modifier and the three insets are read from
 * shared Ref holders on each call, so values the caller changes there appear on the next
 * recomposition. The node is emitted by hand through the Composer, with groups opened and closed
 * in matching reverse order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.listitems

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import app.theme.ContentUtils
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import compiled.FoundationLayout

internal class LabelItemContent(
    private val sizes: List<Int>,
    private val rowModifier: Ref.ObjectRef<Modifier>,
    private val startInset: Ref.FloatRef,
    private val topInset: Ref.FloatRef,
    private val bottomInset: Ref.FloatRef,
    private val color: Color
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // If bits 0x70 are clear, composer.changed(index) adds 0x20 for a new index or 0x10 for
        // the same one. The item skips only when the masked result equals 0x90 and skipping is
        // allowed, so a changed index always redraws.
        if ((if (changed and 0x70 != 0) changed else
                    changed or (if (composer.changed(index)) 0x20 else 0x10)) and 0x2d1 == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // This throws when sizes has fewer entries than the list has items. The value is a width
        // in dp, so 80 gives an 80×11 dp line.
        val lineWidth = sizes[index]
        val modifier = rowModifier.element
        // Row holding a single placeholder line
        composer.startReplaceableGroup(693286680)
        val measurePolicy = FoundationLayout.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val materializer = modifierMaterializerOf(modifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        // The existing node is reused when recomposing and created only while inserting. The
        // measure policy and locals are then pushed onto it.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on first insertion or when it differs from the value
        // remembered on the last pass.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setKeyHash)
        }
        materializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)

        // End padding is zero. The clip comes before the background, so the colour is drawn inside
        // the 6 percent rounded corners.
        val colorModifier = Modifier.padding(
            start = Dp(startInset.element),
            top = Dp(topInset.element),
            end = Dp(0f),
            bottom = Dp(bottomInset.element)
        ).clip(RoundedCornerShape(6)).background(color)
        val shapedModifier = colorModifier.size(Dp(lineWidth.toFloat()), Dp(11f))
        FoundationLayout.box(ContentUtils.placeholderEffect(shapedModifier), composer, 0)
        // This closes the row's content group, the node and the two outer groups, in reverse order
        // of opening.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
