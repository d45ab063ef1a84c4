// Stands for the maker's view library: its category view, written from its callers. It draws nothing of
// its own: it holds the state the project's app/category/ui classes read and hosts their content in a
// ComposeView, with the offline and empty states.
package com.appmysite.baselibrary.tagsCat

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import app.category.ui.CategoryActionListener
import app.category.ui.CategoryValue
import app.jalvovan.android.R
import app.pagelist.PageItem2

class AMSCategoryComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var listener: CategoryActionListener? = null
    val viewContext: Context? = context
    var categoryValue: CategoryValue? = null
    var backgroundColor: Brush = SolidColor(Color.White)
    var itemBackgroundColor: Brush = SolidColor(Color.White)
    /** Packed Compose colour of the titles. */
    var textColor: Long = Color.Black.value.toLong()
    var isHorizontal = false
    var showImage = true
    var itemShape: Shape = RectangleShape
    /** The images' width over height. */
    var spacing = 1f
    var composeView: ComposeView? = ComposeView(context)
    val progressBar = ProgressBar(context)
    val stateImage = ImageView(context)

    init {
        addView(composeView)
        addView(stateImage, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        stateImage.visibility = GONE
        stateImage.setOnClickListener { listener?.onConnectionRestored() }
    }

    /** A category was tapped. */
    fun openAMS(item: PageItem2) {
        listener?.onTagClick(item)
    }

    /** Shows the categories again with [value]'s look. */
    fun loadCategory(value: CategoryValue) {
        categoryValue = value
        stateImage.visibility = GONE
        composeView?.visibility = VISIBLE
    }

    fun showLoading(value: CategoryValue) {
        loadCategory(value)
        progressBar.visibility = VISIBLE
    }

    fun hideLoading() {
        progressBar.visibility = GONE
    }

    /** The offline state: its image, tapped to retry. */
    fun showOffline() = showState(R.drawable.img_no_internet)

    fun showNoData() = showState(R.drawable.img_no_post)

    private fun showState(image: Int) {
        stateImage.setImageResource(image)
        stateImage.visibility = VISIBLE
        composeView?.visibility = GONE
        progressBar.visibility = GONE
    }
}
