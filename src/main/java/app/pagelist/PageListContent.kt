/*
 * Builds the page list screen: a full-width box with the view's background colour, 10 dp top and
 * bottom padding and pull-to-refresh handling. The box holds a lazy column of view.list rows and,
 * when pullToRefreshEnabled is true, a refresh indicator at top centre. A remembered Boolean state
 * records whether a refresh is running; it feeds both the indicator and the pull-refresh state,
 * whose action is RefreshLoadingCleanupAction. The box's layout node is created on first insertion
 * and reused on later passes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material.ExperimentalMaterialApi::class)
package app.pagelist

import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.runtime.Updater
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.PullRefreshState
import compiled.FoundationLazy
import compiled.MaterialPullRefresh
import compiled.FoundationLayout
import compiled.LayoutNodes

class PageListContent(
    private val view: AMSPageListComposeView,
    private val itemModifier: Ref.ObjectRef<Modifier>,
    private val arrowModifier: Ref.ObjectRef<Modifier>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ): Unit {
        // Example: changed 2 while skipping keeps the previous output. With changed 0, 0 and 11 is
        // 0, so everything below runs.
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(-492369756)
            var remembered: Any? = composer.rememberedValue()
            // The state is created only on the first pass; later passes get the same MutableState
            // back, so its value survives recomposition.
            if (remembered === Composer.Empty) {
                remembered = mutableStateOf(false)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            val refreshing = remembered as MutableState<Boolean>
            val pullRefreshState =
                MaterialPullRefresh.rememberPullRefreshState(refreshing.value, RefreshLoadingCleanupAction(view, refreshing), composer)
            val modifier = Modifier
            val background = modifier.background(Color(view.backgroundColor.toULong()))
            // background comes before padding, so the colour also fills the 10 dp bands.
            // pullRefresh is applied even when pulling is disabled, because the refresh action
            // checks that flag itself.
            val composed = background
                .padding(0f.dp, 10f.dp, 0f.dp, 10f.dp)
                .fillMaxWidth()
                .pullRefresh(pullRefreshState as PullRefreshState)
            // Emits the box layout node that hosts the list and the refresh indicator
            composer.startReplaceableGroup(733328855)
            // Children sit at the top-left unless they set their own alignment, as the indicator
            // does.
            val measurePolicy = FoundationLayout.rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compoundKeyHash: Int = composer.compoundKeyHash
            val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val materialized = modifierMaterializerOf(composed)
            // The node can only be emitted when the composer's applier is an Applier<*>; otherwise
            // composition fails.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new node is made when inserting; otherwise the node from the previous pass is
            // reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insertion, or when it differs from the remembered value.
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                LayoutNodes.setCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
            }
            LayoutNodes.materializeAndOpenContent(
                0,
                materialized,
                SkippableUpdater(composer),
                composer,
                2058660585
            )
            val boxScope = BoxScopeInstance
            val zero = 0.0f
            // The 100 dp bottom content padding lets the last rows scroll up to 100 dp clear of
            // the list's bottom edge; the rows themselves come from LazyColumnContent.
            FoundationLazy.lazyColumn(
                null,
                null,
                PaddingValues(
                    zero.dp,
                    zero.dp,
                    zero.dp,
                    100f.dp
                ),
                false,
                null,
                null,
                null,
                false,
                LazyColumnContent(
                    view,
                    itemModifier,
                    arrowModifier
                ),
                composer,
                384,
                251
            )
            // The indicator shows refreshing.value as read on this pass.
            if (view.pullToRefreshEnabled) {
                MaterialPullRefresh.pullRefreshIndicator(
                    refreshing.value,
                    pullRefreshState,
                    with(boxScope) {
                        modifier.align(Alignment.TopCenter)
                    },
                    0L,
                    0L,
                    false,
                    composer,
                    64,
                    56
                )
            }
            // Runs after both children have been emitted, so they end up as the box's content.
            LayoutNodes.closeNode(composer)
        }
    }
}
