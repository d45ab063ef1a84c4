package app.pagelist

import com.appmysite.baselibrary.custompages.AMSPageDetailView
import kotlin.jvm.internal.Lambda
import d8.a
import d8.b

class PageDetailLinkClick(
    @JvmField val detailView: AMSPageDetailView,
    @JvmField val pageLink: d8.b_2
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {

        // Null link fields become empty strings. The third argument is always true. Nothing
        // happens without a listener.
        detailView.listener?.showDialog(
            pageLink.a ?: "",
            pageLink.b ?: "",
            true
        )
    }
}
