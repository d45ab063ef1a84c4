/*
 * Builds one lazy-list item as a Row layout node of placeholder shapes, and `variant` picks the
 * arrangement. Variants 2 and 4 put a shaped box before an 11 dp line, variant 5 puts a
 * width-filling line box before a 70 dp shaped box, and any other value shows only the line. The
 * line width comes from placeholderLines at the item index. The row modifier and the insets are
 * read from shared Ref holders on every call, so values the caller stores there take effect on the
 * next recomposition. Each layout node is emitted by hand through the Composer, and every group or
 * node started must be ended in reverse order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.listitems

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.VerticalAlignElement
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
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import app.theme.ContentUtils
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import compiled.FoundationLayout

internal class ColumnItemContent(
    private val placeholderLines: List<Int>,
    private val rowModifier: Ref.ObjectRef<Modifier>,
    private val variant: Int,
    private val startInset: Ref.FloatRef,
    private val topInset: Ref.FloatRef,
    private val bottomInset: Ref.FloatRef,
    private val shape: Shape,
    private val color: Color,
    private val lineStartInset: Ref.FloatRef,
    private val flags: Int
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * The lazy list calls this for each item it composes. `index` selects the line width, and
     * `changed` carries the caller's change bits for the arguments.
     */
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // The parameter is shadowed so the index state can be added to it before the skip test.
        var changed = changed
        // If bits 0x70 are clear, the index state is unknown, so the composer is asked. It sets
        // 0x20 when the index differs from the last composition and 0x10 when it is the same.
        if (changed and 0x70 == 0) {
            changed = changed or (if (composer.changed(index)) 0x20 else 0x10)
        }
        // The item is skipped only when the masked bits equal 0x90 (0x80 and 0x10 set; 0x1, 0x40
        // and 0x200 clear) and the composer allows skipping. Example: changed = 0x80 with an
        // unchanged index becomes 0x90 and skips, while a new index gives 0xA0 and recomposes.
        if (changed and 0x2d1 == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // This throws IndexOutOfBoundsException when placeholderLines has fewer entries than the
        // list has items. The value is a width in dp, so 120 gives a 120×11 dp line.
        val lineWidth = placeholderLines[index]
        // The ref is read on every composition rather than captured once, so a modifier swapped
        // into it is picked up the next time this item recomposes.
        val modifier = rowModifier.element
        // Row holding the shaped boxes and the placeholder line
        composer.startReplaceableGroup(693286680)
        // Children are placed from the start edge and aligned to the top, unless a child carries
        // its own vertical alignment element.
        val measurePolicy = FoundationLayout.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val materializer = modifierMaterializerOf(modifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        // The existing node is reused when recomposing, and a new one is created only while
        // inserting. The updaters that follow push the measure policy and composition locals onto
        // whichever node is current.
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
        // The key hash is written to the node only on first insertion or when it differs from the
        // value remembered on the last pass, which avoids a node update every time.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setKeyHash)
        }
        // The row modifier is applied after node setup and before any children are emitted.
        materializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-1452744657)
        val boxAlignment = Alignment.TopStart
        // Variants 2 and 4 draw a shaped box before the line: 70 dp for variant 4 and 60 dp for
        // variant 2.
        if (variant == 2 || variant == 4) {
            val boxSize = if (variant == 4) 70f else 60f
            // End padding is zero, so the box sits against the line. The box is clipped to `shape`
            // and filled with `color` before its size is fixed.
            val shapedModifier = Modifier
                .padding(
                    start = Dp(startInset.element),
                    top = Dp(topInset.element),
                    end = Dp(0f),
                    bottom = Dp(bottomInset.element)
                )
                .clip(shape)
                .background(color)
                .size(Dp(boxSize))
            composer.startReplaceableGroup(733328855)
            val boxMeasurePolicy = FoundationLayout.rememberBoxMeasurePolicy(boxAlignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocalMap = composer.currentCompositionLocalMap
            val boxMaterializer = modifierMaterializerOf(shapedModifier)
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
            // The bits 0x380 of flags are shifted down into 0x70, and 0x200 is added. Example:
            // flags 0x3FF gives 0x7F, masked to 0x70, giving 0x270.
            PreviewScreens.ShapedBox(
                PreviewScreens.instance,
                boxSize,
                shape,
                composer,
                flags shr 3 and 0x70 or 0x200
            )
            // This closes the box's content group, its node and its two outer groups, in reverse
            // order of opening.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }

        // This ends the group opened before the variant check, whichever way the check went, so
        // the group structure is the same whether or not the box was drawn.
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1452744072)
        // Every variant except 5 draws the line here, with a 6 percent rounded clip, centred
        // vertically in the row.
        if (variant != 5) {
            FoundationLayout.box(
                ContentUtils.placeholderEffect(
                    Modifier
                        .padding(
                            start = Dp(lineStartInset.element),
                            top = Dp(topInset.element),
                            end = Dp(0f),
                            bottom = Dp(bottomInset.element)
                        )
                        .clip(RoundedCornerShape(6))
                        .background(color)
                        .size(Dp(lineWidth.toFloat()), Dp(11f))
                        .then(VerticalAlignElement(Alignment.CenterVertically))
                ),
                composer,
                0
            )
        }

        composer.endReplaceableGroup()
        // Variant 5 wraps the line in a box with weight 1, which takes all remaining row width and
        // pushes the 70 dp shaped box to the row's end.
        if (variant == 5) {
            // Weighted box holding the placeholder line, followed by the shaped box
            val weightModifier = with(RowScopeInstance) { Modifier.weight(1f) }
                .then(VerticalAlignElement(Alignment.CenterVertically))
            composer.startReplaceableGroup(733328855)
            val lineMeasurePolicy = FoundationLayout.rememberBoxMeasurePolicy(boxAlignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val lineKeyHash = composer.compoundKeyHash
            val lineLocalMap = composer.currentCompositionLocalMap
            val lineMaterializer = modifierMaterializerOf(weightModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(lineMeasurePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(lineLocalMap, setLocals)
            if (composer.inserting || composer.rememberedValue() != lineKeyHash) {
                composer.updateRememberedValue(lineKeyHash)
                composer.apply(lineKeyHash, setKeyHash)
            }
            lineMaterializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // This is the same line as above but without its own vertical alignment, because the
            // enclosing weighted box is the one centred in the row.
            FoundationLayout.box(
                ContentUtils.placeholderEffect(
                    Modifier
                        .padding(
                            start = Dp(lineStartInset.element),
                            top = Dp(topInset.element),
                            end = Dp(0f),
                            bottom = Dp(bottomInset.element)
                        )
                        .clip(RoundedCornerShape(6))
                        .background(color)
                        .size(Dp(lineWidth.toFloat()), Dp(11f))
                ),
                composer,
                0
            )
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // startInset is used on both sides here, whereas the earlier shaped box has zero end
            // padding.
            val horizontalInset = startInset.element
            val shapedModifier = Modifier
                .padding(
                    start = Dp(horizontalInset),
                    top = Dp(topInset.element),
                    end = Dp(horizontalInset),
                    bottom = Dp(bottomInset.element)
                )
                .background(Color.White)
                .clip(shape)
                .size(Dp(70f))
            composer.startReplaceableGroup(733328855)
            val shapedMeasurePolicy = FoundationLayout.rememberBoxMeasurePolicy(boxAlignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val shapedKeyHash = composer.compoundKeyHash
            val shapedLocalMap = composer.currentCompositionLocalMap
            val shapedMaterializer = modifierMaterializerOf(shapedModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(shapedMeasurePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(shapedLocalMap, setLocals)
            if (composer.inserting || composer.rememberedValue() != shapedKeyHash) {
                composer.updateRememberedValue(shapedKeyHash)
                composer.apply(shapedKeyHash, setKeyHash)
            }
            shapedMaterializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // This passes 0x206 instead of the 0x200 used for the first box, so bits 0x2 and 0x4
            // are also set for this call.
            PreviewScreens.ShapedBox(
                PreviewScreens.instance,
                70f,
                shape,
                composer,
                flags shr 3 and 0x70 or 0x206
            )
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        // This closes the row's content group, the row node and the row's two outer groups,
        // matching the opening sequence at the top.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
