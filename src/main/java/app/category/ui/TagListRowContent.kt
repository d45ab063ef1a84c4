/*
 * Draws one row of the tag list as a Box that shows the tag's url as text. The lazy list passes in
 * the item scope, the row index, the composer and the change flags. The Box node is created on
 * first composition and reused afterwards, with its measure policy, composition locals and key
 * hash pushed into it. Clicking the row runs a TagListClickAction bound to the same index, so the
 * click reports the tag whose text is shown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.category.ui

import com.appmysite.baselibrary.tagsCat.AMSTagComposeView

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

import app.pagelist.PageListValue

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Applier
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import compiled.MaterialText
import compiled.FoundationLayout
import compiled.LayoutNodes


class TagListRowContent(val tagView:AMSTagComposeView, val tags: List<PageListValue>) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {


     override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Unit {

          scopeArg as LazyItemScope
          // The index comes from items(size) in TagListBuilder on this same list, so it stays
          // within 0 until tags.size.
          var index = (indexArg as Number).toInt()
          var composer = composerArg as Composer
          var changed = (changedArg as Number).toInt()

          // Mark the index as changed unless the caller already reported it
          if (changed and 0x70 == 0) {
               // The index's change bit is set from composer.changed(index), so a row whose index
               // has not changed can be recognised below.
               changed = changed or (if (composer.changed(index)) 32 else 16)
          }

          // When the flags show no change and the composer allows skipping, the row's whole group
          // is skipped and its earlier output stays on screen.
          if (changed and 0x2d1 == 144 && composer.skipping) {
               composer.skipToGroupEnd()
          } else {
               var url: String
               // A tag without a url is shown as empty text instead of failing.
               url = tags[index].url ?: ""


               // Each row gets a click that reports this row's tag; its padding sets only the end, to 0.
               var modifier = Modifier
                    .padding(end = 0f.dp)
                    .clickable(onClick = TagListClickAction(tagView, tags, index))

               composer.startReplaceableGroup(733328855)

               var measurePolicy = FoundationLayout.rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
               composer.startReplaceableGroup(-1323940314)

               val compositeKeyHash = composer.compoundKeyHash
               var localMap = composer.currentCompositionLocalMap

               val constructor = ComposeUiNode.Constructor

               val materialized = modifierMaterializerOf(modifier)


               // Creating a node needs the UI applier; with any other applier, composition ends
               // here with an exception.
               if (!(composer.applier is Applier<*>)) {
                    invalidApplier()
                    throw NullPointerException()
               }

               composer.startReusableNode()

               // A new node is built on first composition; later passes reuse the existing node.
               if (composer.inserting) {
                    composer.createNode(constructor)
               } else {
                    composer.useNode()
               }


               Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
               Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)

               val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash

               // The key hash is written only on insert or on a change, as in the outer box.
               if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                    LayoutNodes.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
               }

               // Opens the Box content, so the text emitted next becomes its child until
               // closeNode.
               LayoutNodes.materializeAndOpenContent(0, materialized, SkippableUpdater(composer), composer, 2058660585)

               // Text color and style come from the tag view; the other text settings are left at
               // 0 or null.
               MaterialText.text(
                    url, null, tagView.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, tagView.textStyle, composer,
                    0, 0, 65530
               )
               LayoutNodes.closeNode(composer)
          }
     }


}
