/*
 * Click handler that asks the detail view's listener to open its page item. If no listener is set,
 * a click does nothing.
 */
package app.pagelist

import com.appmysite.baselibrary.custompages.AMSPageDetailView
import kotlin.jvm.internal.Lambda

class PageDetailItemClick(
    @JvmField val detailView: AMSPageDetailView,
    @JvmField val pageItem: PageItem
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        detailView.listener?.openPage(pageItem)
    }
}
