package app.pagelist

import android.view.View
import android.widget.LinearLayout
import app.postlist.PostModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar

/**
 * Callbacks a page view uses to build items, navigate and show loading, dialogs and messages.
 */
interface PageViewCallbacks {
    fun addItemView(
        title: String,
        body: String,
        itemType: PageItem.ItemType,
        view: LinearLayout
    )

    fun bindItemView(
        viewType: Int,
        view: View,
        items: kotlin.collections.List<*>
    )

    fun clearContent()

    fun hideLoading()

    fun openPage(pageItem: PageItem)

    fun openUrl(url: String)

    fun setTitleBarListener(buttonType: AMSTitleBar.ButtonType)

    fun showDetail(post: PostModel)

    fun showDialog(title: String, body: String, completed: Boolean)

    fun showLoading()

    fun showMessage(message: String)
}
