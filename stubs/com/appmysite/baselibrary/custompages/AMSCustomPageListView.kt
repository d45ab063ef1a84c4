// Stands for the maker's view library: its page list on a RecyclerView, written from its callers. The
// list under pull-to-refresh, with an image for no network.
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.pagelist.PageViewCallbacks

class AMSCustomPageListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val pageContext: Context? = context
    var pageListener: PageViewCallbacks? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = SwipeRefreshLayout(context)
    val pageItemsRecycler = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    var noNetworkImage: ImageView? = ImageView(context)

    init {
        swipeRefreshLayout!!.addView(pageItemsRecycler)
        addView(swipeRefreshLayout)
        addView(noNetworkImage, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        noNetworkImage?.visibility = GONE
    }
}
