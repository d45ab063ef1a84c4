/*
 * Composes one post card. When style.showImage is set, it builds a column by hand through the
 * Composer. The column holds an aspect-ratio image box, an optional title row with a round
 * thumbnail, the tag-stripped body, a cleaned excerpt or summary, and an optional author/featured
 * row. Otherwise style.PostItem draws the whole item. Each layout node follows the same sequence:
 * open groups, build the measure policy, read the key hash and locals, create or reuse the node,
 * write policy, locals and hash, materialize the modifier, emit children, then close everything in
 * reverse order. The file-level suppressions and opt-in let it reach Compose's internal APIs
 * directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.postlist

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.VerticalAlignElement
import app.jalvovan.android.R
import androidx.compose.foundation.layout.RowScopeInstance
import java.util.regex.Pattern
import kotlin.jvm.internal.Lambda
import app.theme.AppColors
import app.theme.ContentUtils
import ui.ThemeColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Applier
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.shape.CircleShape
import coil.compose.AsyncImagePainter
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import compiled.MaterialText
import compiled.FoundationImage
import compiled.FoundationLayout
import compiled.LayoutNodes
import compiled.UiResources
import compiled.ImagePainters

/**
 * Captures the style and the post so the card can be composed again from the same pair; both are
 * read fresh on every invoke.
 */
class PostItemContent(private val style: PostItemStyle, private val model: PostModel) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the changed flags report no change and the composer allows
        // skipping; otherwise the whole card is emitted again.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Remembers one Boolean state per position in the composition: the first pass finds
            // Composer.Empty, creates false and stores it, and later passes get the same object
            // back.
            composer.startReplaceableGroup(-492369756)
            var mutableState = composer.rememberedValue()
            if (mutableState === Composer.Empty) {
                mutableState = mutableStateOf(false)
                composer.updateRememberedValue(mutableState)
            }
            composer.endReplaceableGroup()
            // Turns the ratio text, such as the model's default "1:1", into the Float given to
            // aspectRatio for both the image box and the image; the shape is derived from
            // model.shape together with that ratio.
            val aspectRatio = ContentUtils.parseAspectRatio(model.aspectRatio)
            val shape = ContentUtils.toShape(model.shape, aspectRatio)
            if (style.showImage) {
                composer.startReplaceableGroup(1208193536)
                // The painter loads model.imageUrl and uses the placeholder resource from
                // AppColors meanwhile; its state below decides whether the loading effect is
                // applied.
                val imagePainter = ImagePainters.rememberImagePainter(model.imageUrl, null, UiResources.painterResource(AppColors.getPlaceholderImage(), composer), null, null, composer, 512, 506)
                // Every child modifier starts from the bare Modifier rather than cardModifier, so
                // children do not inherit the card's background, border or click handler.
                val modifier = Modifier
                // Card: background, 1dp border and click handling
                val cardModifier = modifier
                    .background(Color(style.backgroundColor.toULong()), shape).border(1f.dp, Color(style.borderColor.toULong()), shape)
                    .clickable(onClick = PostCardClick(style, model))
                val verticalArrangement = Arrangement.Top
                val horizontalAlignment = Alignment.Start
                composer.startReplaceableGroup(-483455358)
                // Column policy: children are stacked from the top and aligned to the start edge.
                val columnPolicy = FoundationLayout.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                // The key hash and composition locals are read before the node exists because they
                // are written into it right after it is created or reused.
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val nodeConstructor = ComposeUiNode.Constructor
                val columnContent = modifierMaterializerOf(cardModifier)
                // Guard before emitting a node: invalidApplier is called when the applier check
                // fails, and the throw ends the method if that call returns.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // On first insertion of this slot a new UI node is created; on recomposition the
                // node already in place is reused.
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                // Updater.set writes the value only when inserting or when it differs from the
                // stored one, so unchanged policies and locals cost no write.
                Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                // The hash is rewritten only on insertion or when the remembered hash differs,
                // avoiding a write on every recomposition.
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    LayoutNodes.setCompositeKeyHash(columnHash, composer, columnHash, setHash)
                }
                // Children emitted from here on become part of this column node, which stays open
                // until the endNode near the end of this branch.
                LayoutNodes.materializeAndOpenContent(0, columnContent, SkippableUpdater(composer), composer, 2058660585)

                // Image box sized by the aspect ratio
                val imageBoxModifier = modifier.background(Color(ThemeColors.imageBackground.toULong()), shape).aspectRatio(aspectRatio)
                val centerHorizontally = Alignment.CenterHorizontally
                // Centers the image box horizontally within the column.
                val alignedBoxModifier = imageBoxModifier.then(HorizontalAlignElement(centerHorizontally))
                composer.startReplaceableGroup(733328855)
                // The box places children at top start and does not propagate minimum constraints;
                // the image itself is aligned to Center below.
                val boxPolicy = FoundationLayout.rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxContent = modifierMaterializerOf(alignedBoxModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                // The same policy, locals and hash sequence as the column, folded into one call
                // whose Boolean result, or a changed remembered hash, triggers the hash write.
                if (LayoutNodes.setPolicyAndLocals(composer, boxPolicy, setMeasurePolicy, composer, boxLocals, setLocals) || composer.rememberedValue() != boxHash) {
                    LayoutNodes.setCompositeKeyHash(boxHash, composer, boxHash, setHash)
                }
                LayoutNodes.materializeAndOpenContent(0, boxContent, SkippableUpdater(composer), composer, 2058660585)
                // The image repeats the box's aspect ratio and shape, is clipped and stretched to
                // full width, so its height is width divided by the ratio: with a ratio of 1.5, a
                // 300dp wide card gets a 200dp tall image.
                val imageModifier = with(BoxScopeInstance) { modifier.aspectRatio(aspectRatio).clip(shape).align(Alignment.Center) }.fillMaxWidth()
                val finalImageModifier: Modifier
                // Only the Loading state gets the placeholder effect; success, error and empty
                // states all get a transparent background.
                if (imagePainter.state is AsyncImagePainter.State.Loading) {
                    finalImageModifier = ContentUtils.placeholderEffect(imageModifier)
                } else {
                    imageModifier.padding(0f.dp)
                    finalImageModifier = imageModifier.background(Color.Transparent)
                }
                // Compact layouts crop the picture to fill the box; otherwise it is fitted whole,
                // which can leave bands of the imageBackground colour visible.
                FoundationImage.image(imagePainter, "", finalImageModifier, null, if (model.compactLayout) ContentScale.Crop else ContentScale.Fit, 0f, null, composer, 48, 104)
                composer.startReplaceableGroup(-916460924)
                composer.endReplaceableGroup()
                // Closes the box in reverse order of opening: its content group, its node, then
                // the two groups opened before it.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // Title row: optional thumbnail and title
                composer.startReplaceableGroup(-916459159)
                // One vertical alignment is shared by both rows below and by the thumbnail.
                val centerVertically = Alignment.CenterVertically
                // With showTitle false the title row and its thumbnail are left out, but the
                // surrounding group still opens and closes so the group structure stays balanced.
                if (model.showTitle) {
                    // Padding order is start, top, end, bottom: 10, 10, 6 and 0 dp.
                    val titleRowModifier = modifier.padding(10f.dp, 10f.dp, 6f.dp, 0f.dp)
                    composer.startReplaceableGroup(693286680)
                    val titleRowPolicy = FoundationLayout.rowMeasurePolicy(Arrangement.Start, centerVertically, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val titleRowHash = composer.compoundKeyHash
                    val titleRowLocals = composer.currentCompositionLocalMap
                    val titleRowContent = modifierMaterializerOf(titleRowModifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    if (LayoutNodes.setPolicyAndLocals(composer, titleRowPolicy, setMeasurePolicy, composer, titleRowLocals, setLocals) || composer.rememberedValue() != titleRowHash) {
                        LayoutNodes.setCompositeKeyHash(titleRowHash, composer, titleRowHash, setHash)
                    }
                    // This row applies its materialized modifier by invoking it directly, then
                    // opens its own content group on the next line.
                    titleRowContent(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(1420728792)
                    // showThumbnail is a read-only true in PostModel, so the thumbnail is drawn
                    // whenever the title row is.
                    if (model.showThumbnail) {
                        val thumbnailPainter = ImagePainters.rememberImageFromUrl(model.thumbnailUrl, composer)
                        val thumbnailPadding = modifier.padding(0f.dp, 0f.dp, 6f.dp, 0f.dp)
                        val accentColor = style.accentColor
                        val circle = CircleShape
                        val thumbnailModifier = thumbnailPadding.background(Color(accentColor.toULong()), circle)
                            .then(VerticalAlignElement(centerVertically)).clip(circle)
                        // The circle is 16dp, after 6dp of end padding; an Error state paints the
                        // accent colour behind it again, and any other state gets a light grey
                        // backdrop, both clipped to the circle.
                        FoundationImage.image(thumbnailPainter, null,
                            (if (thumbnailPainter.state is AsyncImagePainter.State.Error)
                                thumbnailModifier.background(Color(style.accentColor.toULong()), circle)
                            else thumbnailModifier.background(Color.LightGray)).size(16f.dp), null, null, 0f, null, composer, 48,
                            120)
                    }
                    composer.endReplaceableGroup()
                    val title = model.title
                    // A null or empty title emits no text, so the row can hold only the thumbnail.
                    if (!title.isNullOrEmpty()) {
                        val titleText = model.title ?: ""
                        // weight(1f, true) makes the title fill whatever width the thumbnail
                        // leaves, keeping 4dp before the row's end.
                        val titleModifier = with(RowScopeInstance) { modifier.padding(0f.dp, 0f.dp, 4f.dp, 0f.dp).weight(1f, true) }
                        MaterialText.text(titleText, titleModifier, style.titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style.titleStyle, composer, 0, 0, 65528)
                    }
                    // Closes the title row before the outer title group ends; it must stay matched
                    // with the row's start calls above.
                    LayoutNodes.closeNode(composer)
                }
                composer.endReplaceableGroup()

                // Body text without HTML tags
                val body = model.body ?: ""
                // Removes every tag, such as "<p>", along with the literal "&nbsp;". So
                // "<b>Hi</b>&nbsp;there" becomes "Hithere", with no space put back.
                val tagPattern = Pattern.compile("<[^>]+>|&nbsp;")
                val plainBody = tagPattern.matcher(body).replaceAll("")
                // The stripped body is padded 10dp on the sides, 8dp on top and 6dp below, and
                // uses the body style.
                MaterialText.text(plainBody, modifier.padding(10f.dp, 8f.dp, 10f.dp, 6f.dp), 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 2, false, 1, 0, null, style.bodyStyle, composer, 48, 3120, 55292)
                // The match is greedy within a line: from the first "[" to the last "]", so "a [x]
                // b [y] c" becomes "a  c", and the middle text is removed too.
                val shortcodePattern = Pattern.compile("\\[(.*)]")
                // Removes each whole img tag with its attributes, so "x<img src=a>y" becomes "xy".
                val imageTagPattern = Pattern.compile("<img[^>]+>")
                // A non-empty summary replaces the excerpt; a null or empty summary leaves the
                // excerpt, and a null excerpt becomes "".
                var excerpt = model.excerpt ?: ""
                val summary = model.summary
                if (!summary.isNullOrEmpty()) {
                    excerpt = model.summary ?: ""
                }
                composer.startReplaceableGroup(-916456096)
                // Nothing is drawn when the chosen text is empty. Otherwise shortcodes are removed
                // first, then img tags, and ContentUtils.stripHtml produces the displayed string.
                if (excerpt.length > 0) {
                    val withoutShortcodes = shortcodePattern.matcher(excerpt).replaceAll("")
                    val withoutImages = imageTagPattern.matcher(withoutShortcodes).replaceAll("")
                    val styledString = ContentUtils.stripHtml(withoutImages)
                    // Padded 10dp at the sides and 8dp below, with no top gap after the body.
                    val excerptModifier = modifier.padding(10f.dp, 0f.dp, 10f.dp, 8f.dp)
                    MaterialText.text(styledString, excerptModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 3, 0, null, style.excerptStyle, composer, 48,
                        3120, 55292)
                }
                composer.endReplaceableGroup()

                // Author / featured row
                if (model.showAuthor || model.featured) {
                    // The row appears when either the author or the featured flag is set, padded
                    // 10dp at the start and 14dp at the bottom.
                    val authorRowModifier = modifier.padding(10f.dp, 0f.dp, 0f.dp, 14f.dp)
                    composer.startReplaceableGroup(693286680)
                    val authorRowPolicy = FoundationLayout.rowMeasurePolicy(Arrangement.Start, centerVertically, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val authorRowHash = composer.compoundKeyHash
                    val authorRowLocals = composer.currentCompositionLocalMap
                    val authorRowContent = modifierMaterializerOf(authorRowModifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    if (LayoutNodes.setPolicyAndLocals(composer, authorRowPolicy, setMeasurePolicy, composer, authorRowLocals, setLocals) || composer.rememberedValue() != authorRowHash) {
                        LayoutNodes.setCompositeKeyHash(authorRowHash, composer, authorRowHash, setHash)
                    }
                    authorRowContent(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(1420732349)
                    if (model.showAuthor) {
                        val author = model.author ?: ""
                        // weight lets the author text take the remaining width, which pushes the
                        // featured icon to the row's end; a null author shows as empty text.
                        val authorModifier = with(RowScopeInstance) { modifier.padding(0f.dp, 0f.dp, 5f.dp, 0f.dp).weight(1f, true) }
                        MaterialText.text(author, authorModifier, style.authorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style.titleStyle, composer, 0,
                            0, 65528)
                    }
                    composer.endReplaceableGroup()
                    if (model.featured) {
                        // The featured icon is a 10 by 9.5 dp drawable; SrcIn keeps its outline
                        // and fills it with featuredTint.
                        val featuredIcon = UiResources.painterResource(R.drawable.nc_featured, composer)
                        val iconModifier = modifier.width(10f.dp).height(9.5f.dp)
                        val tint = style.featuredTint
                        FoundationImage.image(featuredIcon, "", iconModifier, null, null, 0f,
                            BlendModeColorFilter(Color(tint.toULong()), BlendMode.SrcIn), composer, 440, 56)
                    }
                    LayoutNodes.closeNode(composer)
                }
                // These five calls unwind the column in reverse: its content group, its node, its
                // two setup groups, and finally the group opened for the image branch.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                // Without images, style.PostItem composes the whole item inside its own group.
                composer.startReplaceableGroup(1208202151)
                style.PostItem(model, composer, 72)
                composer.endReplaceableGroup()
            }
        }
    }
}
