/*
 * Draws one category cell for a given grid index and picks one of two layouts from
 * view.isHorizontal. The horizontal layout stacks an optional image, a tinted box and a centred
 * title inside one padded, clickable Box. The other layout puts a Column inside a full-width Box,
 * with the optional image above the title. Both paths use the same item lookup, shape, aspect
 * ratio, text colour and font style. Each path opens a run of replaceable groups and layout nodes
 * and closes them in reverse order before it returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.category.ui

import androidx.compose.foundation.layout.HorizontalAlignElement
import logging.AppLog
import app.pagelist.PageListValue
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Applier
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import compiled.MaterialText
import compiled.FoundationImage
import compiled.FoundationLayout
import compiled.LayoutNodes
import compiled.UiResources
import compiled.ImagePainters

/**
 * Holds the same four values as CategoryGridContent; state.element is read on every composition
 * and resolved into the painter resources handed to the image loader.
 */
class CategoryGridItemContent(
    private val items: List<PageListValue>,
    private val view: AMSCategoryComposeView,
    private val state: Ref.ObjectRef<Any?>,
    private val fontStyle: TextStyle
) : Lambda<Unit>(4), Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(gridItem: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        // Recomposition is skipped when the index is unchanged
        val dirty = if ((changed and 0x70) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
        // Trace: with changed = 0 and an unchanged index, dirty is 16, and 16 masked with 0x2d1 is
        // 16, not 144, so the cell still composes. Skipping needs bit 128 set and bits 1, 64 and
        // 512 clear in changed, an unchanged index, and a composer that reports skipping; a
        // changed index gives 32, which the mask drops, so the cell never skips.
        if ((dirty and 0x2d1) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The index comes from a grid built over items.size, so it addresses one entry of this
        // same list.
        val item = items[index]
        // Logs the image URL of every cell each time that cell composes.
        AppLog.log("Base Library", "Image --- " + item.imageUrl)

        val isHorizontal = view.isHorizontal
        // Crop fills the image bounds and trims what overflows; TopStart places Box children that
        // set no alignment of their own, while the title is centred explicitly.
        val contentScale = ContentScale.Crop
        val textAlignment = Alignment.Center
        val boxScope = BoxScopeInstance
        val boxAlignment = Alignment.TopStart
        val modifier = Modifier
        // Horizontal layout: a single Box whose children are drawn in order, so later children sit
        // on top of earlier ones.
        if (isHorizontal) {
            composer.startReplaceableGroup(-1054593783)
            val noPadding = 0f
            val itemPadding = 16f
            // Padding order is start, top, end, bottom: 16 dp at the top and the end, none at the
            // start or the bottom.
            val paddedModifier = modifier.padding(noPadding.dp, itemPadding.dp, itemPadding.dp, noPadding.dp)
            val backgroundColor = Color.Transparent
            // The order of the modifiers sets the result. Because padding comes first, the 16 dp
            // gap stays outside the background, the clip and the click area. Clip follows
            // background, so the children draw inside itemShape. aspectRatio fixes the proportions
            // of the area that the click handler covers.
            val clickableModifier = paddedModifier
                .background(backgroundColor, view.itemShape).clip(view.itemShape)
                .aspectRatio(view.aspectRatio)
                .clickable(onClick = CategoryItemSelectAction(view, item))

            // Standard Box emission: remember a measure policy, create or reuse the node, push the
            // policy, the composition locals and the key hash into it, then materialize the
            // modifier before any children are emitted.
            composer.startReplaceableGroup(733328855)
            val measurePolicy = FoundationLayout.rememberBoxMeasurePolicy(boxAlignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val content = modifierMaterializerOf(clickableModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // inserting is true on the first composition of this cell, so the node is created once
            // and reused on later recompositions.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insertion or when it differs from the remembered
            // value, which avoids a needless update on every pass.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                LayoutNodes.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            content(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1663526230)
            // The image fills the Box and has its own click handler, so taps that land on it go to
            // CategoryItemTapAction and not to the Box's CategoryItemSelectAction; state.element
            // is resolved twice, once for each painter argument after the URL.
            if (view.showImage) {
                FoundationImage.image(
                    ImagePainters.rememberImagePainter(item.imageUrl, UiResources.painterResource(state.element, composer), UiResources.painterResource(state.element, composer), null, null, composer, 576, 504),
                    "",
                    modifier.fillMaxSize()
                        .background(backgroundColor, view.itemShape).aspectRatio(view.aspectRatio).clip(view.itemShape)
                        .clickable(onClick = CategoryItemTapAction(view, item)),
                    null, contentScale, 0.0f, null, composer, 24624, 104
                )
            }
            composer.endReplaceableGroup()
            // This plain box is drawn after the image, so it sits above the image in the same
            // shape and aspect ratio and tints the cell with itemBackgroundColor; it is drawn even
            // when no image is shown.
            FoundationLayout.box(modifier.background(view.itemBackgroundColor, view.itemShape).clip(view.itemShape).aspectRatio(view.aspectRatio), composer, 0)
            // align comes from BoxScope, so the title is centred in the Box over both layers.
            val alignedModifier = with(boxScope) { modifier.align(textAlignment) }
            val horizontalPadding = 15f
            val verticalPadding = 10f
            // 15 dp at the start and the end and 10 dp at the top and the bottom keep the title
            // away from the cell's edges.
            val textModifier = alignedModifier.padding(horizontalPadding.dp, verticalPadding.dp, horizontalPadding.dp, verticalPadding.dp)
            val title = item.title
            // A null title is shown as an empty string.
            MaterialText.text(title ?: "", textModifier, view.textColor, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 2, false, 0, 0, null, fontStyle, composer, 0, 48, 62968)
            // These calls close the groups and the node opened at the top of this branch, in
            // reverse order. Every start call above needs its matching end here or at the end of
            // the image group, or the composition falls out of step.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Returning here keeps the vertical layout below from also being emitted.
            return
        }
        // Vertical layout: a full-width, padded, clickable Box that holds a Column with the
        // optional image above a centred title.
        composer.startReplaceableGroup(-1054591377)
        val noPadding = 0f
        val textPadding = 10f
        // Worked padding: with no image, the title sits 50 dp from the top, with 10 dp at the end
        // and the bottom; with an image, it gets 3 dp at the start and the end, 6 dp above and
        // none below.
        var textPaddingValues = PaddingValues(noPadding.dp, 50f.dp, textPadding.dp, textPadding.dp)
        if (view.showImage) {
            val imageTextPadding = 3f
            textPaddingValues = PaddingValues(imageTextPadding.dp, 6f.dp, imageTextPadding.dp, noPadding.dp)
        }
        val widthModifier = modifier.fillMaxWidth()
        val itemPadding = 16f
        // Unlike the horizontal cell, the outer Box here has no background, clip or aspect ratio,
        // so the click handler covers the full width inside the padding.
        val clickableModifier = widthModifier
            .padding(noPadding.dp, itemPadding.dp, itemPadding.dp, noPadding.dp)
            .clickable(onClick = CategoryItemClickAction(view, item))

        composer.startReplaceableGroup(733328855)
        val measurePolicy = FoundationLayout.rememberBoxMeasurePolicy(boxAlignment, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val content = modifierMaterializerOf(clickableModifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        // The setter references are kept in locals because the inner Column node is configured
        // with the same ones.
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
        val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            LayoutNodes.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        content(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        // The Column is stretched to full width and centred in the Box through BoxScope.
        val columnModifier = with(boxScope) { modifier.fillMaxWidth().align(textAlignment) }
        composer.startReplaceableGroup(-483455358)
        // Column children stack from the top and align to start unless they set their own
        // alignment, as the title does.
        val columnMeasurePolicy = FoundationLayout.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
        composer.startReplaceableGroup(-1323940314)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocalMap = composer.currentCompositionLocalMap
        val columnContent = modifierMaterializerOf(columnModifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            // The Column node is built with the same ComposeUiNode constructor as the Box.
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        // The Column's key hash is rewritten when LayoutNodes.setPolicyAndLocals returns true or
        // the remembered hash differs; otherwise the existing hash stays.
        if (LayoutNodes.setPolicyAndLocals(composer, columnMeasurePolicy, setMeasurePolicy, composer, columnLocalMap, setLocalMap) || composer.rememberedValue() != columnKeyHash) {
            LayoutNodes.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
        }
        columnContent(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-1875974249)
        // Here the clip comes after the click handler, and taps on the image go to
        // CategoryItemLongPressAction and not to the Box's CategoryItemClickAction.
        if (view.showImage) {
            FoundationImage.image(
                ImagePainters.rememberImagePainter(item.imageUrl, UiResources.painterResource(state.element, composer), UiResources.painterResource(state.element, composer), null, null, composer, 576, 504),
                "",
                modifier.fillMaxSize()
                    .background(Color.Transparent, view.itemShape).aspectRatio(view.aspectRatio)
                    .clickable(onClick = CategoryItemLongPressAction(view, item))
                    .clip(view.itemShape),
                null, contentScale, 0.0f, null, composer, 24624, 104
            )
        }
        composer.endReplaceableGroup()
        val title = item.title
        val text = title ?: ""
        val horizontalAlignment = Alignment.CenterHorizontally
        // The title is centred horizontally in the Column and uses the padding chosen at the top
        // of this branch; a null title is shown as an empty string.
        MaterialText.text(text, HorizontalAlignElement(horizontalAlignment).padding(textPaddingValues), view.textColor, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 2, false, 3, 0, null, fontStyle, composer, 0, 3120, 54776)
        // The closing calls mirror the openings: the Column's groups and node end first, then the
        // Box's, then the branch group, and each start above needs its end in the matching
        // position.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
