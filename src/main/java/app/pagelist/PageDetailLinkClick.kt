/*
 * Click handler that asks the detail view's listener to show a dialog for a menu item. It passes
 * the item's id and name, turning either one into an empty string when it is null, plus true.
 */
package app.pagelist

import com.appmysite.baselibrary.custompages.AMSPageDetailView
import kotlin.jvm.internal.Lambda
import app.sort.MenuItem

class PageDetailLinkClick(
    @JvmField val detailView: AMSPageDetailView,
    @JvmField val pageLink: MenuItem
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {

        detailView.listener?.showDialog(
            pageLink.id ?: "",
            pageLink.getName() ?: "",
            true
        )
    }
}
