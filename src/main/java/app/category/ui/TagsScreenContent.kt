/*
 * Composes the tags screen: a Box with the view's background color, sized to fill, that takes
 * pull-to-refresh gestures and holds a lazy column of tags with a refresh indicator over it. A
 * boolean refreshing state is remembered across recompositions and passed, together with the view,
 * to TagsRefreshAction, which becomes the pull-refresh state's refresh action. The Box node is
 * created once and reused, and the column's rows come from TagColumnContent, built from the same
 * view and tags. When nothing has changed and the composer can skip, the whole body is skipped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material.ExperimentalMaterialApi::class)
package app.category.ui

import com.appmysite.baselibrary.tagsCat.AMSTagComposeView

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

import logging.AppLog

import app.pagelist.PageListValue
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Applier
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.PullRefreshState
import compiled.FoundationLazy
import compiled.MaterialPullRefresh
import compiled.FoundationLayout
import compiled.LayoutNodes


class TagsScreenContent(val view: AMSTagComposeView, val tags: List<PageListValue>) :
    Lambda<Unit>(2), Function2<Any?, Any?, Unit> {



    override fun invoke(composerArg: Any?, changedArg: Any?): Unit {

        var composer = composerArg as Composer
        var changed = (changedArg as Number).toInt()

        // The body runs when an input has changed or skipping is not allowed; otherwise the else
        // branch keeps the last result.
        if (changed and 0xb != 2 || !composer.skipping) {
            AppLog.log("Base Library", "in flow")

            // Remembered refreshing flag, created once per composition
            composer.startReplaceableGroup(-492369756)
            var remembered = composer.rememberedValue()
            // Composer.Empty marks the first pass: the state is created as false and stored, and
            // later passes read back the same object, so a refresh in progress survives
            // recomposition.
            if (remembered == Composer.Empty) {
                remembered = mutableStateOf(false)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            var refreshing = remembered as MutableState<Boolean>
            // Reading refreshing.value here means any change to it recomposes this body and
            // updates both the refresh state and the indicator.
            var refreshState = MaterialPullRefresh.rememberPullRefreshState(refreshing.value, TagsRefreshAction(view, refreshing), composer)

            // pullRefresh links drags on the Box to refreshState, so pulling the list down
            // triggers the refresh action.
            var listModifier = Modifier
                .background(view.backgroundColor)
                .fillMaxWidth()
                .fillMaxSize()
                .pullRefresh(refreshState as PullRefreshState)


            // Box node holding the list and the refresh indicator
            composer.startReplaceableGroup(733328855)

            var measurePolicy = FoundationLayout.rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)

            var compositeKeyHash = composer.compoundKeyHash
            var localMap = composer.currentCompositionLocalMap

            var constructor = ComposeUiNode.Constructor
            var materialized = modifierMaterializerOf(listModifier)

            // Only the UI applier can hold the Box node; with any other applier, composition ends
            // with an exception.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }

            composer.startReusableNode()

            // A new node is built on first composition; later passes reuse the existing one.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }


            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            var setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash

            // The key hash is written again only on insert or when the stored value differs, avoiding
            // needless node updates.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                LayoutNodes.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }

            // Opens the Box content, so the column and the indicator below become its children.
            LayoutNodes.materializeAndOpenContent(0, materialized, SkippableUpdater(composer), composer, 2058660585)



            val boxScope = BoxScopeInstance

            // The column fills the Box, and its items come from TagColumnContent.
            FoundationLazy.lazyColumn(
                Modifier.fillMaxWidth().fillMaxSize(), null, null,
                false, null, null, null, false, TagColumnContent(view, tags), composer, 6, 254
            )
            // Emitted after the column, the indicator is drawn on top of it and aligned to the top
            // center through the Box scope.
            MaterialPullRefresh.pullRefreshIndicator(

                refreshing.value,
                refreshState,
                with(boxScope) { Modifier.align(Alignment.TopCenter) },
                0L,
                0L,
                false, composer, 64, 56
            )

            // Closes the Box node opened by startReusableNode; this call must come after both
            // children.
            LayoutNodes.closeNode(composer)
        } else {
            composer.skipToGroupEnd()
        }
	}
}
