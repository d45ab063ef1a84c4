package app.pagelist

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.setContent
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import d0.c
import n4.a
import n4.b
import n4.c
import o4.c
import o4.d

class PageListContentLambda(
    @JvmField val pagesState: o4.a_2<PageListValue>,
    @JvmField val listView: AMSPageListComposeView,
    @JvmField val headerModifier: Ref.ObjectRef<e1.f_2>,
    @JvmField val footerModifier: Ref.ObjectRef<e1.f_2>,
) : Lambda<Unit>(1), Function1<d0.h0_2, Unit> {

    override fun invoke(lazyColumn: d0.h0_2) {
        val state = pagesState
        val itemCount = state.d.value.b()
        val headerModifier = this.headerModifier
        val footerModifier = this.footerModifier
        val listView = this.listView
        val itemContent = CachedLazyItemContent(state, listView, headerModifier, footerModifier)
        val composableItemContent = a1.a_2(285825194, itemContent, true)

        lazyColumn.c(itemCount, null, d0.g0_2.l, composableItemContent)

        // When either the first or third load state is in the first checked state, nothing is
        // reported to the listener, so no callback fires for that pass.
        if (state.c().a is n4.j0_2.b_2 || state.c().c is n4.j0_2.b_2) {

        } else if (state.c().a is n4.j0_2.a_2 || state.c().c is n4.j0_2.a_2) {
            // An error in either load state reaches the listener before anything else, and the
            // empty view is never set on this path.
            listView.listener?.onLoadError()

            logging.AppLog.log("Base Library", "Inside Load State Error")
        } else if (state.c().a is n4.j0_2.c_2) {
            logging.AppLog.log("Base Library", "Inside Load State loading")

            listView.listener?.onLoadingFinished()
            if (state.d.value.b() > 0) {
                listView.onItemsLoaded()
            }
            else {
                // onItemsLoaded runs on both branches, so an empty result is still reported as
                // loaded before the empty view is filled.
                listView.onItemsLoaded()
                // no items loaded
                val emptyView: ComposeView = listView.emptyComposeView!!
                emptyView.setContent(a1.a_2(834656960, PageListEmptyContent(listView), true))
            }
        }
    }
}
