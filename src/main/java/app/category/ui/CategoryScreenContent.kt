/*
 * Builds the root content of the category screen: a full-size Box with the view's background and
 * pull-to-refresh handling. The Box holds a grid or a list of the items and, when refresh is
 * enabled, a refresh indicator on top. A remembered Boolean state links the indicator to
 * CategoryRefreshAction: the pull state and the indicator read it, and the action sets it. The
 * layout is chosen from state.uiType on every composition, so changing that value swaps the
 * content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material.ExperimentalMaterialApi::class)
package app.category.ui

import app.pagelist.PageListValue
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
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
import compiled.MaterialPullRefresh
import compiled.FoundationLayout
import compiled.LayoutNodes

class CategoryScreenContent(private val view: AMSCategoryComposeView, private val state: CategoryValue, private val items: List<PageListValue>) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Trace: changed = 2 masks to 2, so the body is skipped while the composer is skipping;
        // changed = 0 or 3 masks to 0 or 3, and the body composes.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Remembered refreshing flag shared with the refresh action
        composer.startReplaceableGroup(-492369756)
        // The refreshing flag is created once and remembered, so the same state reaches both the
        // indicator and CategoryRefreshAction.
        var remembered = composer.rememberedValue()
        // Composer.Empty means nothing is stored yet, so the state is created only on the first
        // composition and is returned as stored on later ones.
        if (remembered == Composer.Empty) {
            remembered = mutableStateOf(false)
            composer.updateRememberedValue(remembered)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val refreshing = remembered as MutableState<Boolean>
        // The pull state is fed the current flag value on every composition, and
        // CategoryRefreshAction, built with the captured state and view, is its refresh callback.
        val refreshState = MaterialPullRefresh.rememberPullRefreshState(refreshing.value, CategoryRefreshAction(state, view, refreshing), composer)
        // pullRefresh comes last, so the gesture is detected over the whole filled, full-size
        // area.
        val modifier = Modifier.background(view.backgroundColor).fillMaxWidth().fillMaxSize().pullRefresh(refreshState as PullRefreshState)

        composer.startReplaceableGroup(733328855)
        val measurePolicy = FoundationLayout.rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val content = modifierMaterializerOf(modifier)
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
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            LayoutNodes.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        // The grid or list and the indicator below are emitted between this call and
        // LayoutNodes.closeNode at the end of the method.
        LayoutNodes.materializeAndOpenContent(0, content, SkippableUpdater<Any>(composer), composer, 2058660585)
        val boxScope = BoxScopeInstance
        val uiType = state.uiType
        // uiType 0 shows the grid and 1 shows the list; any other value opens and closes an empty
        // group, which leaves the Box with no item content.
        if (uiType != 0) {
            if (uiType == 1) {
                composer.startReplaceableGroup(288593383)
                AMSCategoryComposeView.CategoryList(view, items, state, composer, 584)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(288593517)
                composer.endReplaceableGroup()
            }
        } else {
            composer.startReplaceableGroup(288593241)
            AMSCategoryComposeView.CategoryGrid(view, items, state, composer, 584)
            composer.endReplaceableGroup()
        }
        if (state.showRefresh == true) {
            // The indicator is emitted after the grid or list, so it draws above them, centred at
            // the top, and shows the same flag that the refresh action sets and clears.
            MaterialPullRefresh.pullRefreshIndicator(refreshing.value, refreshState, with(boxScope) { Modifier.align(Alignment.TopCenter) }, 0L, 0L, false, composer, 64, 56)
        }
        LayoutNodes.closeNode(composer)
    }
}
