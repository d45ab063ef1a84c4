// Stands for the maker's view library: its tag view, written from its callers. It draws nothing of its
// own: it holds the state the project's app/category/ui tag classes read and hosts their content (the tag
// list of TagListBuilder) in a ComposeView, with the loading and error states.
package com.appmysite.baselibrary.tagsCat

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import app.category.ui.CategoryActionListener
import app.category.ui.CategoryValue
import app.category.ui.TagListBuilder
import app.pagelist.PageListValue

class AMSTagComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var listener: CategoryActionListener? = null
        private set
    val appContext: Context? = context
    var backgroundColor: Brush = SolidColor(Color.White)
    var tagBackground: Brush = SolidColor(Color(0xFFEEEEEE))
    /** Packed Compose colour of the tags' text. */
    var textColor: Long = Color.Black.value.toLong()
    var textStyle = TextStyle.Default
    /** The layout the tags are drawn in. */
    var viewType = ""
        private set
    var pageItems: List<PageListValue> = emptyList()
        private set
    var categoryValue: CategoryValue? = null
        private set
    val composeView = ComposeView(context)
    private val progressBar = ProgressBar(context)
    var errorView: View? = ImageView(context)

    init {
        addView(composeView)
        addView(errorView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        errorView?.visibility = GONE
    }

    fun setListener(tagListener: CategoryActionListener) {
        listener = tagListener
    }

    fun updateViewType(type: String) {
        viewType = type
    }

    fun loadData(pageItems: List<PageListValue>, categoryValue: CategoryValue) {
        this.pageItems = pageItems
        this.categoryValue = categoryValue
        showLoading(false)
        refreshData("loadData")
    }

    /** Shows the tags again, after the list or the connection changed; [from] tells who asked. */
    fun refreshData(from: String) {
        errorView?.visibility = GONE
        composeView.visibility = VISIBLE
        val items = pageItems
        composeView.setContent {
            LazyColumn(Modifier.fillMaxSize().background(backgroundColor)) { TagListBuilder(this@AMSTagComposeView, items).invoke(this) }
        }
    }

    fun showLoading(loading: Boolean) {
        progressBar.visibility = if (loading) VISIBLE else GONE
    }

    /** Shows [image] instead of the tags; a tap on it asks the listener to retry when [retry]. */
    fun showError(image: Int, retry: Boolean) {
        showLoading(false)
        composeView.visibility = GONE
        (errorView as? ImageView)?.setImageResource(image)
        errorView?.visibility = VISIBLE
        errorView?.setOnClickListener(if (retry) OnClickListener { listener?.onConnectionRestored() } else null)
    }
}
