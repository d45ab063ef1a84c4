// Stands for the maker's view library: its page list view, written from its callers. It draws nothing of
// its own: it holds the state the project's app/pagelist list classes read and hosts their content in a
// ComposeView, under a title bar and between the ad slots, with the loading, timeout and offline states.
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import app.jalvovan.android.R
import app.pagelist.PageItem2
import app.pagelist.PageLoader
import app.pagelist.PageQuery
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class AMSPageListComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val viewContext: Context? = context
    val titleBar = AMSTitleBar(context)
    private val topAdView = LinearLayout(context)
    private val bottomAdView = LinearLayout(context)
    val composeView = ComposeView(context)
    var emptyComposeView: ComposeView? = ComposeView(context)
    private val progressBar = ProgressBar(context)
    private val stateImage = ImageView(context)
    /** Packed Compose colour behind the list. */
    var backgroundColor: Long = Color.White.value.toLong()
    var pullToRefreshEnabled = true
    /** The entries shown. */
    var list: List<*> = emptyList<Any>()
    var pageListener: PageLoader? = null
        private set
    /** The query the entries came with, and whether they are the top level (not a page's children). */
    var query: PageQuery? = null
    var topLevel = true

    init {
        orientation = VERTICAL
        addView(titleBar)
        addView(topAdView)
        val content = FrameLayout(context)
        content.addView(composeView)
        content.addView(emptyComposeView)
        content.addView(stateImage, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        content.addView(progressBar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(bottomAdView)
        emptyComposeView?.visibility = GONE
        stateImage.visibility = GONE
        progressBar.visibility = GONE
    }

    fun setPageListener(listener: PageLoader) {
        pageListener = listener
    }

    /** Shows [items]. */
    fun s(items: List<PageItem2>, query: PageQuery, topLevel: Boolean) {
        list = items
        this.query = query
        this.topLevel = topLevel
        onItemsLoaded()
    }

    fun getTopAdView(): LinearLayout = topAdView

    fun getBottomAdView(): LinearLayout = bottomAdView

    fun setTitleHeading(title: String) = titleBar.setTitleBarHeading(title)

    fun setLeftButton(type: AMSTitleBar.ButtonType) = titleBar.setLeftButton(type)

    fun showLoading() {
        progressBar.visibility = VISIBLE
    }

    fun hideLoading() {
        progressBar.visibility = GONE
    }

    /** Before the pages are fetched again: the states give way to the list. */
    fun refreshPages() {
        stateImage.visibility = GONE
        composeView.visibility = VISIBLE
    }

    /** The pages came: the list, or the empty view when there are none. */
    fun onItemsLoaded() {
        hideLoading()
        stateImage.visibility = GONE
        composeView.visibility = if (list.isEmpty()) GONE else VISIBLE
        emptyComposeView?.visibility = if (list.isEmpty()) VISIBLE else GONE
    }

    fun showTimeout() = showState(R.drawable.img_timeout)

    fun onNetworkUnavailable() = showState(R.drawable.img_no_internet)

    fun onNetworkAvailable() = refreshPages()

    private fun showState(image: Int) {
        hideLoading()
        stateImage.setImageResource(image)
        stateImage.visibility = VISIBLE
        composeView.visibility = GONE
        emptyComposeView?.visibility = GONE
    }
}
