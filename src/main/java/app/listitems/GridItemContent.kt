/*
 * Builds one lazy-grid cell as a Column layout node of placeholder shapes chosen by `variant`.
 * Variants 1 and 2 start with a full-width shaped box 103.7 dp tall, variant 2 adds a 53×11 dp
 * line centred below it, and variant 3 shows only a line pushed 67 dp down. The index is never
 * read and all sizes are fixed, so the cell depends only on the constructor values. Layout nodes
 * are emitted directly through the Composer, and each start call has a matching end in reverse
 * order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.listitems

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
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
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import app.theme.ContentUtils
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import compiled.FoundationLayout

internal class GridItemContent(
    private val variant: Int,
    private val shape: Shape,
    private val color: Color,
    private val flags: Int
) : Lambda<Unit>(4), Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Because the index is never used, the change bits are not topped up with
        // composer.changed(index) as the list items do. The cell skips when the masked bits equal
        // 0x80 and the composer allows skipping.
        if (changed and 0x281 == 128 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Column holding the optional shaped box and the placeholder line
        composer.startReplaceableGroup(-483455358)
        // The column itself takes no modifier; width and spacing come entirely from its children.
        val modifier = Modifier
        val measurePolicy = FoundationLayout.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val materializer = modifierMaterializerOf(modifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        // The existing node is reused when recomposing and created only while inserting. The key
        // hash is then written only when new or different from the remembered value.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(localMap, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setKeyHash)
        }
        materializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(1005067307)
        // Variants 1 and 2 draw the shaped box with 8 dp on each side and 16 dp on top, filling
        // the cell's width at a fixed 103.7 dp height.
        if (variant == 1 || variant == 2) {
            val startPadding = 8f
            val topPadding = 16f
            val paddingModifier = Modifier.padding(
                start = Dp(startPadding),
                top = Dp(topPadding),
                end = Dp(startPadding),
                bottom = Dp(0f)
            )
            val boxModifier = paddingModifier.clip(shape).height(Dp(103.7f)).fillMaxWidth()
            // Box around the shaped preview
            composer.startReplaceableGroup(733328855)
            val boxMeasurePolicy = FoundationLayout.rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocalMap = composer.currentCompositionLocalMap
            val boxMaterializer = modifierMaterializerOf(boxModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxMeasurePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocals)
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                composer.updateRememberedValue(boxKeyHash)
                composer.apply(boxKeyHash, setKeyHash)
            }
            boxMaterializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            // The size matches the box height. Bits 0x380 of flags move down into 0x70, and 0x206
            // is added; for example, flags 0x80 gives 0x10, which becomes 0x216.
            PreviewScreens.ShapedBox(
                PreviewScreens.instance,
                103.7f,
                shape,
                composer,
                flags shr 3 and 0x70 or 0x206
            )
            // This closes the box's content group, node and two outer groups in reverse order of
            // opening.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }

        // This ends the group around the box branch whether or not the branch ran, keeping the
        // group structure the same for every variant.
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1005068004)
        val horizontalAlignment = Alignment.CenterHorizontally
        // Variant 2 adds a 53 dp line with 8 dp above and below it, centred horizontally in the
        // column under the shaped box.
        if (variant == 2) {
            val topPadding = 8f
            FoundationLayout.box(
                ContentUtils.placeholderEffect(
                    Modifier.padding(
                        start = Dp(0f),
                        top = Dp(topPadding),
                        end = Dp(0f),
                        bottom = Dp(topPadding)
                    )
                        .clip(RoundedCornerShape(6))
                        .background(color)
                        .size(Dp(53f), Dp(11f))
                        .then(HorizontalAlignElement(horizontalAlignment))
                ),
                composer,
                0
            )
        }

        composer.endReplaceableGroup()
        // Variant 3 has no shaped box, so a 67 dp top padding moves the line down instead.
        // Variants 2 and 3 never both apply, so at most one line is drawn.
        if (variant == 3) {
            val leftPadding = 8f
            val topPadding = 67f
            FoundationLayout.box(
                ContentUtils.placeholderEffect(
                    Modifier.padding(
                        start = Dp(leftPadding),
                        top = Dp(topPadding),
                        end = Dp(leftPadding),
                        bottom = Dp(0f)
                    )
                        .clip(RoundedCornerShape(6))
                        .background(color)
                        .size(Dp(53f), Dp(11f))
                        .then(HorizontalAlignElement(horizontalAlignment))
                ),
                composer,
                0
            )
        }
        // This closes the column's content group, the column node and its two outer groups.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
