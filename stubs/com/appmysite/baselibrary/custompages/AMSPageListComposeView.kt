// Stands for the maker's view library: its page list view, written from its callers. It holds the state the
// project's app/pagelist list classes read and hosts their content in ComposeViews, under a title bar and
// between the ad slots: the list (PageListContent, its pull to refresh and its entries), and the empty and
// timeout states (PageListEmptyContent, PageListTimeoutContent). Its composables (called in compiled form,
// with the caller's Composer) lay out one entry and a state image; the listener does the rest.
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.pagelist.OnTimeoutClick
import app.pagelist.PageDetailComposables
import app.pagelist.PageListValue
import app.pagelist.PageListContent
import app.pagelist.PageListEmptyContent
import app.pagelist.PageListTimeoutContent
import app.pagelist.PageLoader
import app.pagelist.PageQuery
import app.theme.AppColors
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import kotlin.jvm.internal.Ref
import compiled.emit
import titlebar.TitleBarListener

class AMSPageListComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val viewContext: Context? = context
    val titleBar = AMSTitleBar(context)
    private val topAdView = LinearLayout(context)
    private val bottomAdView = LinearLayout(context)
    val composeView = ComposeView(context)
    var emptyComposeView: ComposeView? = ComposeView(context)
    private val progressBar = ProgressBar(context)
    /** Packed Compose colour behind the list. */
    var backgroundColor: Long = Color.White.value.toLong()
    var pullToRefreshEnabled = true
    /** The entries shown. */
    var list: List<*> = emptyList<Any>()
    var listener: PageLoader? = null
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
        content.addView(progressBar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(bottomAdView)
        emptyComposeView?.visibility = GONE
        progressBar.visibility = GONE
        titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onLeftButtonClick(buttonType: AMSTitleBar.ButtonType) { listener?.onLeftButtonClicked(buttonType) }
            override fun onRightButtonClick(titleBarEvent: AMSTitleBar.TitleBarEvent) {}
        })
    }

    fun setPageListener(listener: PageLoader) {
        this.listener = listener
    }

    /** Shows [items]. */
    fun showPages(items: List<PageListValue>, query: PageQuery, topLevel: Boolean) {
        list = items
        this.query = query
        this.topLevel = topLevel
        composeView.setContent { pageContent(this, 0, topLevel, currentComposer, 0) }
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
        emptyComposeView?.visibility = GONE
        composeView.visibility = VISIBLE
    }

    /** The pages came: the list, or the empty view when there are none. */
    fun onItemsLoaded() {
        hideLoading()
        if (list.isEmpty()) showState { PageListEmptyContent(this).invoke(currentComposer, 0) } else refreshPages()
    }

    /** The timeout image, tapped to retry. */
    fun showTimeout() = showState { PageListTimeoutContent(this).invoke(currentComposer, 0) }

    fun onNetworkUnavailable() = showState { StatusView(this, AppColors.getNoInternetImage(), true, currentComposer, 0) }

    fun onNetworkAvailable() = refreshPages()

    private fun showState(content: @androidx.compose.runtime.Composable () -> Unit) {
        hideLoading()
        composeView.visibility = GONE
        emptyComposeView?.setContent(content)
        emptyComposeView?.visibility = VISIBLE
    }

    /** One entry: its title (the page's title is in url), a tap opens it; an arrow opens its children. */
    fun pageItem(value: PageListValue, modifier: Modifier, arrowModifier: Modifier, composer: Composer, changed: Int) = emit(composer) {
        Row(modifier.clickable { listener?.onPageClicked(value) }, verticalAlignment = Alignment.CenterVertically) {
            Text(value.url ?: "", Modifier.weight(1f))
            if (!value.children.isNullOrEmpty()) {
                Box(arrowModifier.clickable { listener?.onArrowClicked(value) }) { PageDetailComposables.pageItemIcon.invoke(currentComposer, 0) }
            }
        }
    }

    companion object {
        /** The view's content: the list of its entries (drawn alike whatever [index] and [topLevel]). */
        @JvmStatic
        fun pageContent(view: AMSPageListComposeView, index: Int, topLevel: Boolean, composer: Composer, changed: Int) =
            PageListContent(view, Ref.ObjectRef<Modifier>().apply { element = Modifier.fillMaxWidth().padding(16.dp, 14.dp) },
                Ref.ObjectRef<Modifier>().apply { element = Modifier.padding(start = 8.dp) }).invoke(composer, changed)

        /** The state [image] over the background; a tap asks the listener to retry when [retry]. */
        @JvmStatic
        fun StatusView(view: AMSPageListComposeView, image: Int, retry: Boolean, composer: Composer, changed: Int) = emit(composer) {
            Box(Modifier.fillMaxSize().background(Color(view.backgroundColor.toULong())), contentAlignment = Alignment.Center) {
                Image(painterResource(image), null, Modifier.clickable(onClick = OnTimeoutClick(retry, view)::invoke))
            }
        }
    }
}
