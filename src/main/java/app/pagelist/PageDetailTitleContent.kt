/*
 * Composes a page title as a tappable rounded box. The view's paddings form the outer margin, the
 * brush fills a shape with six-percent corners, and a tap runs PageDetailItemClick so the listener
 * opens the page item. Inside the box, the title text is centered, with the view's start and end
 * paddings at its sides and 11 dp above and below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.pagelist

import com.appmysite.baselibrary.custompages.AMSPageDetailView
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.runtime.Updater
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import compiled.MaterialText
import compiled.FoundationLayout
import compiled.LayoutNodes

class PageDetailTitleContent(
    @JvmField val detailView: AMSPageDetailView,

    colorProvider: Brush,
    @JvmField val pageItem: PageItem,

    @JvmField val titleStyle: Ref.LongRef
) : Lambda<Unit>(2), Function2<Composer, Int, Unit>
{

    @JvmField
    val colorProvider: Brush = colorProvider

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {

        // When the changed flags and the composer both allow skipping, the earlier box and text
        // are kept.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val companion = Modifier
            // margins around the shape
            val padded = companion.padding(
                detailView.startPadding.dp,
                detailView.topPadding.dp,
                detailView.endPadding.dp,
                detailView.bottomPadding.dp
            )

            // title
            val shape: RoundedCornerShape = RoundedCornerShape(6)
            // RoundedCornerShape(6) is a percent of the shorter side, so a 44 dp tall box gets a
            // corner radius of 2.64 dp. Background and clickable both come after the padding, so
            // the fill and the tappable area match the shape and leave out the margins.
            val modifier = padded
                .background(colorProvider, shape)
                .clickable(onClick = PageDetailItemClick(detailView, pageItem))

            // Box layout
            composer.startReplaceableGroup(733328855)
            // TopStart is only the default spot for children; the title text sets its own Center
            // alignment below.
            val measurePolicy: MeasurePolicy = FoundationLayout.rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val nodeConstructor = ComposeUiNode.Constructor
            val content = modifierMaterializerOf(modifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On the first composition at this spot a new node is created; on later passes the
            // existing one is reused.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                LayoutNodes.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            LayoutNodes.materializeAndOpenContent(0, content, SkippableUpdater(composer), composer, 2058660585)
            val boxScope = BoxScopeInstance

            val title = pageItem.title
            // A null title is shown as an empty string, so the box still keeps its padding and
            // background.
            val text = title ?: ""
            val aligned = with(boxScope) { companion.align(Alignment.Center) }

            // text padding inside title
            val start = detailView.startPadding
            // The vertical text padding is fixed at 11 dp, while the horizontal text padding
            // reuses the view's start and end paddings. Those values therefore apply both outside
            // and inside the box: with a 16 dp start padding there is 16 dp of margin and then
            // another 16 dp before the text.
            val vertical = 11f
            val textModifier = aligned.padding(start.dp, vertical.dp, detailView.endPadding.dp, vertical.dp)
            val textStyle = detailView.titleTextStyle
            // titleStyle.element is read when this runs. A plain Ref is not observed state, so a
            // new value shows only after something else causes recomposition.
            MaterialText.text(
                text, textModifier, titleStyle.element, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, textStyle, composer, 0, 0, 65528
            )
            LayoutNodes.closeNode(composer)
        }
    }
}
