/*
 * Host-side callbacks a page view calls to hand off navigation, gallery and post display, dialogs,
 * messages, retry and title bar actions. After a detail-view swipe refresh, onShowContent is
 * called whether or not a network was found.
 */
package app.pagelist

import android.view.View
import android.widget.LinearLayout
import app.postlist.PostModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar

interface PageViewCallbacks {
    fun addItemView(
        title: String?,
        body: String?,
        itemType: PageItem.ItemType,
        view: LinearLayout?
    )

    fun openGallery(
        position: Int,
        viewClicked: View,
        images: kotlin.collections.List<String>
    )

    fun onRetry()

    fun onShowContent()

    fun openPage(pageItem: PageItem)

    fun onAmpClicked(ampUrl: String?)

    fun setTitleBarListener(buttonType: AMSTitleBar.ButtonType)

    fun showDetail(post: PostModel)

    fun showDialog(title: String, body: String, completed: Boolean)

    fun hideNavigation()

    fun showNavigation()

    fun showMessage(message: String)
}
