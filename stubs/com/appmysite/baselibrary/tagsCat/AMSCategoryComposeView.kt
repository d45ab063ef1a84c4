// Stands for the maker's view library: its category view, written from its callers. It holds the state
// the project's app/category/ui classes read and hosts their content in a ComposeView, with the offline
// and empty states. Its composables (called in compiled form, with the caller's Composer) lay out the
// list and the state image; the project's click actions do the rest.
package com.appmysite.baselibrary.tagsCat

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.ui.text.TextStyle
import app.category.ui.CategoryArrowClick
import app.category.ui.CategoryGridContent
import kotlin.jvm.internal.Ref
import app.category.ui.CategoryItemClickAction
import app.category.ui.TimeoutClickAction
import coil.compose.AsyncImage
import compiled.emit
import app.category.ui.CategoryActionListener
import app.category.ui.CategoryValue
import app.jalvovan.android.R
import app.pagelist.PageListValue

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
    var aspectRatio = 1f
    var composeView: ComposeView? = ComposeView(context)
    /** The same state under the names the category screen sets it by. */
    var pageList: List<PageListValue> = emptyList()
    var value by ::categoryValue
    var textInside = false
    var backgroundBrush by ::backgroundColor
    var imageOverlayBrush: Brush = SolidColor(Color.Transparent)
    var tileBrush by ::itemBackgroundColor
    var shape by ::itemShape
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
    fun openAMS(item: PageListValue) {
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

    companion object {
        /** The state [image] over the background; a tap asks to refresh when [retry]. */
        @JvmStatic
        fun CategoryState(view: AMSCategoryComposeView, image: Int, retry: Boolean, composer: Composer, changed: Int) = emit(composer) {
            Box(Modifier.fillMaxSize().background(view.backgroundColor), contentAlignment = Alignment.Center) {
                Image(painterResource(image), null, Modifier.clickable(onClick = TimeoutClickAction(retry, view)::invoke))
            }
        }

        /** The categories two to a row, each cell drawn by the project's CategoryGridContent. */
        @JvmStatic
        fun CategoryGrid(view: AMSCategoryComposeView, items: List<PageListValue>, state: CategoryValue, composer: Composer, changed: Int) = emit(composer) {
            val placeholder = Ref.ObjectRef<Any?>().apply { element = R.drawable.img_placeholder_light }
            LazyVerticalGrid(GridCells.Fixed(2), Modifier.fillMaxSize().background(view.backgroundColor)) {
                CategoryGridContent(items, view, placeholder, TextStyle(color = Color(view.textColor.toULong()))).invoke(this)
            }
        }

        /** The categories one under another. */
        @JvmStatic
        fun CategoryList(view: AMSCategoryComposeView, items: List<PageListValue>, state: CategoryValue, composer: Composer, changed: Int) = emit(composer) {
            LazyColumn(Modifier.fillMaxSize().background(view.backgroundColor)) {
                items(items) { CategoryItem(view, it, Modifier.padding(8.dp), currentComposer, 0) }
            }
        }

        /** One category: its image (the item's label) when shown, its title, and an arrow to its children. */
        @JvmStatic
        fun CategoryItem(view: AMSCategoryComposeView, item: PageListValue, modifier: Modifier, composer: Composer, changed: Int) = emit(composer) {
            val textColor = Color(view.textColor.toULong())
            Row(
                modifier.fillMaxWidth().clip(view.itemShape).background(view.itemBackgroundColor)
                    .clickable(onClick = CategoryItemClickAction(view, item)::invoke).padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (view.showImage && item.label.isNotEmpty()) {
                    AsyncImage(item.label, null, Modifier.size(48.dp).clip(view.itemShape))
                }
                Text(item.title ?: "", Modifier.weight(1f).padding(horizontal = 12.dp), color = textColor)
                if (!item.children.isNullOrEmpty()) {
                    Text(">", Modifier.clickable(onClick = CategoryArrowClick(view, item)::invoke).padding(8.dp), color = textColor)
                }
            }
        }
    }
}
