/*
 * Composes the page list screen: a full-width box with the list view's background color and 10 dp
 * above and below. The box holds a lazy column of pages and, when pull-to-refresh is enabled, a
 * refresh indicator on top. A refreshing flag is remembered across recompositions and shared by
 * the pull-refresh state, PageListRefreshAction and the indicator, so the spinner follows what the
 * action sets. PageListContentLambda fills the column and reports the load states.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material.ExperimentalMaterialApi::class)
package app.pagelist

import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.paging.compose.LazyPagingItems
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

class PagedPageListContent(
    @JvmField val pagesState: LazyPagingItems<PageListValue>,
    @JvmField val listView: AMSPageListComposeView,
    @JvmField val itemModifier: Ref.ObjectRef<Modifier>,
    @JvmField val arrowModifier: Ref.ObjectRef<Modifier>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // When the changed flags and the composer both allow skipping, the whole screen keeps its
        // earlier output.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // remembered refreshing state
            composer.startReplaceableGroup(-492369756)
            // Works like remember: the Empty sentinel marks the first composition, when a new
            // false state is stored, and later passes get back the same state object.
            var remembered: Any? = composer.rememberedValue()
            if (remembered == Composer.Empty) {
                remembered = mutableStateOf(false)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            // The cast holds because only a MutableState of Boolean is ever stored in this slot.
            val refreshing = remembered as MutableState<Boolean>

            // refreshing.value is read during composition, so when the action changes it, this
            // lambda recomposes and the pull state receives the new value.
            val spinnerState = MaterialPullRefresh.rememberPullRefreshState(
                refreshing.value,
                PageListRefreshAction(listView, pagesState, refreshing),
                composer
            )

            val companion = Modifier
            val background = companion.background(Color(listView.backgroundColor.toULong()))
            val horizontalPadding = 0f
            val verticalPadding = 10f
            // Padding is applied after the background, so the color also covers the two 10 dp
            // bands. pullRefresh is attached even when pull-to-refresh is disabled; in that case
            // the action returns at once.
            val modifier = background
                .padding(
                    horizontalPadding.dp, verticalPadding.dp, horizontalPadding.dp, verticalPadding.dp
                )
                .fillMaxWidth()
                .pullRefresh(spinnerState as PullRefreshState)

            // Box layout
            composer.startReplaceableGroup(733328855)
            // TopStart places the list at the top left, and the indicator sets its own TopCenter
            // alignment.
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
            // On the first composition at this spot a new box node is created; on later passes the
            // existing one is reused.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on first insertion or when it differs from the
            // remembered value.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                LayoutNodes.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            LayoutNodes.materializeAndOpenContent(0, content, SkippableUpdater(composer), composer, 2058660585)
            val boxScope = BoxScopeInstance

            val noPadding = 0.0f
            // A bottom content padding of 100 dp lets the last rows scroll 100 dp past the list's
            // bottom edge instead of stopping flush with it.
            FoundationLazy.lazyColumn(
                null, null, PaddingValues(noPadding.dp, noPadding.dp, noPadding.dp, 100f.dp), false, null, null, null, false,
                PageListContentLambda(pagesState, listView, itemModifier, arrowModifier), composer,
                384, 251
            )

            // The indicator is emitted after the list, so in the box it draws above the list rows,
            // centered at the top.
            if (listView.pullToRefreshEnabled) {
                MaterialPullRefresh.pullRefreshIndicator(
                    refreshing.value, spinnerState, with(boxScope) { companion.align(Alignment.TopCenter) },
                    0L, 0L, false, composer, 64, 56
                )
            }
            LayoutNodes.closeNode(composer)
        }
    }
}
