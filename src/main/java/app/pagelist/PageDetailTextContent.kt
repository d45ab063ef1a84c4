/*
 * Composes body text for the page detail view: a full-width column, padded by the view's four
 * paddings, holding one text placed horizontally by the given alignment. The view's paddings and
 * bodyTextStyle are read on every run. The column node is set up in a fixed order: create or reuse
 * the node, set its measure policy, locals and key hash, apply the modifier, then emit the text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.pagelist

import androidx.compose.foundation.layout.HorizontalAlignElement
import com.appmysite.baselibrary.custompages.AMSPageDetailView
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.runtime.Updater
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.wrapContentWidth
import compiled.MaterialText
import compiled.FoundationLayout
import compiled.LayoutNodes

class PageDetailTextContent(
    @JvmField val detailView: AMSPageDetailView,
    horizontalAlignment: BiasAlignment.Horizontal,
    @JvmField val text: String,
    @JvmField val textSize: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @JvmField
    val horizontalAlignment: Alignment.Horizontal = horizontalAlignment

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {

        // When the changed flags and the composer both allow skipping, the earlier output is kept
        // and nothing below runs.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val filled = Modifier.fillMaxWidth()
            // Width is filled before the padding is applied, so the padding sits inside the full
            // width. For example, a 360 dp wide parent with 16 dp start and end padding leaves 328
            // dp for the text.
            val modifier = filled.padding(
                detailView.startPadding.dp,
                detailView.topPadding.dp,
                detailView.endPadding.dp,
                detailView.bottomPadding.dp
            )

            // Column layout
            composer.startReplaceableGroup(-483455358)
            val measurePolicy: MeasurePolicy = FoundationLayout.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val nodeConstructor = ComposeUiNode.Constructor
            val content = modifierMaterializerOf(modifier)
            // invalidApplier stops composition at once if this applier check fails, so no node is
            // built without a usable applier.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // inserting is true on the first composition at this spot, so a new node is created;
            // later passes reuse the existing node.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on first insertion or when it differs from the
            // remembered value, so an unchanged hash causes no write.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                LayoutNodes.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            content.invoke(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            // wrapContentWidth lets the text be narrower than the column, and the alignment
            // element then places it within the column's width, overriding the column's Start
            // alignment.
            val textModifier = Modifier.wrapContentWidth().then(HorizontalAlignElement(horizontalAlignment))
            val textStyle = detailView.bodyTextStyle
            // textSize is passed in as the TextAlign value, so it sets how lines are aligned
            // inside the text, not their size.
            MaterialText.text(
                text, textModifier, 0L, 0L, null, null, null, 0L, null, TextAlign(textSize), 0L, 0, false, 0, 0,
                null, textStyle, composer, 0, 0, 65020
            )
            LayoutNodes.closeNode(composer)
        }
    }
}
