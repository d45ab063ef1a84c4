// Stands for the maker's view library: its page and post detail view, written from its callers. It holds the
// state the project's app/pagelist detail classes read and hosts their content in a ComposeView, under a title
// bar and between the ad slots, with the loading and timeout states; a pull checks the network
// (app/pagelist/RefreshActionListener). Each block is drawn by the project's composable for it (text blocks by
// PageDetailTextContent, buttons by PageDetailTitleContent, images by PageImageContent, gallery thumbnails by
// PageThumbnailContent, category chips tap through PageDetailLinkClick); the view only stacks them and draws
// spacers, separators, tag chips and, for a video block, a plain box with a word whose tap opens the full view
// (listener.showMessage) with the block's player. Related posts follow the blocks as the post list's cards
// (PostItemContent), a tap opening the post (listener.showDetail).
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.TextStyle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.MutableStateFlow
import app.jalvovan.android.R
import app.pagelist.ItemCache
import app.pagelist.PageDetailLinkClick
import app.pagelist.PageDetailTextContent
import app.pagelist.PageDetailTitleContent
import app.pagelist.PageImageContent
import app.pagelist.PageThumbnailContent
import app.pagelist.PageItem
import app.pagelist.PageItem.ItemType
import app.sort.MenuItem
import app.theme.AppColors
import app.theme.ContentUtils
import app.theme.GradientHelper
import kotlin.jvm.internal.Ref
import app.pagelist.RefreshActionListener
import app.pagelist.PageViewCallbacks
import app.postlist.PostItemContent
import app.postlist.PostItemStyle
import app.postlist.PostModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import titlebar.TitleBarListener

class AMSPageDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var listener: PageViewCallbacks? = null
        private set
    /** The page's blocks, by position. */
    var items = ItemCache()
        private set
    val viewContext: Context? = context
    val titleBar = AMSTitleBar(context)
    val topAdView = LinearLayout(context)
    val bottomAdView = LinearLayout(context)
    var swipeRefreshLayout: SwipeRefreshLayout? = SwipeRefreshLayout(context)
    val composeView = ComposeView(context)
    val imgTimeout = ImageView(context)
    private val progressBar = ProgressBar(context)
    /** Packed Compose colour behind images. */
    var backColor: Long = Color.White.value.toLong()
    /** The blocks' margins, in dp. */
    var startPadding = 0f
    var topPadding = 0f
    var endPadding = 0f
    var bottomPadding = 0f
    var titleTextStyle = TextStyle.Default
    var bodyTextStyle = TextStyle.Default
    /** Whether related posts are shown, and their pages as they come. */
    var showRelated = false
    val relatedPosts = MutableStateFlow(PagingData.empty<PostModel>())
    private val relatedStyle = PostItemStyle { listener?.showDetail(it) }
    /** The view holding focus, else this view. */
    val focusedView: View get() = findFocus() ?: this
    /** Whether the keyboard is up (logged with the focused view). */
    val keyboardVisible get() = isKeyboardVisible()

    init {
        orientation = VERTICAL
        addView(titleBar)
        addView(topAdView)
        val content = FrameLayout(context)
        swipeRefreshLayout!!.addView(composeView)
        content.addView(swipeRefreshLayout)
        content.addView(imgTimeout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        content.addView(progressBar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(bottomAdView)
        imgTimeout.visibility = GONE
        swipeRefreshLayout!!.setOnRefreshListener(RefreshActionListener(this, 0))
        titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onLeftButtonClick(buttonType: AMSTitleBar.ButtonType) { listener?.setTitleBarListener(buttonType) }
            override fun onRightButtonClick(titleBarEvent: AMSTitleBar.TitleBarEvent) {}
        })
    }

    fun setPageListener(pageListener: PageViewCallbacks) {
        listener = pageListener
    }

    fun setViewAdapter(cache: ItemCache) {
        items = cache
    }

    fun isKeyboardVisible() = ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime()) == true

    /** The page shows related posts. */
    fun enableRelatedPosts() {
        showRelated = true
    }

    fun submitListData(data: PagingData<PostModel>) {
        relatedPosts.value = data
    }

    fun setLeftButton(type: AMSTitleBar.ButtonType) = titleBar.setLeftButton(type)

    fun showLoading() {
        imgTimeout.visibility = GONE
        progressBar.visibility = VISIBLE
    }

    fun hideLoading() {
        progressBar.visibility = GONE
    }

    /** The content, once built: the blocks in order. */
    fun showContent() {
        hideLoading()
        imgTimeout.visibility = GONE
        composeView.visibility = VISIBLE
        val blocks = items.items.toSortedMap().values.toList()
        composeView.setContent {
            val related = relatedPosts.collectAsLazyPagingItems()
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                blocks.forEach { Block(it) }
                for (i in 0 until related.itemCount) related[i]?.let { Box(Modifier.padding(startPadding.dp, topPadding.dp, endPadding.dp, bottomPadding.dp)) { PostItemContent(relatedStyle, it)(currentComposer, 0) } }
            }
        }
    }

    @Composable
    private fun Block(item: PageItem) {
        val margins = Modifier.padding(startPadding.dp, topPadding.dp, endPadding.dp, bottomPadding.dp)
        when (item.type) {
            ItemType.TITLE, ItemType.CODE -> TextBlock(item.title, 0)
            // The heading's alignment codes: 3 centre, 2 left, 1 right, else the start.
            ItemType.HEADING -> TextBlock(item.title, item.textAlignment)
            ItemType.TEXT -> TextBlock(ContentUtils.stripHtml(item.title).trim(), 0)
            ItemType.BUTTON -> PageDetailTitleContent(this, item.buttonColor?.let(GradientHelper::createGradientBrush) ?: SolidColor(AppColors.gray235), item,
                Ref.LongRef().apply { element = (item.textColor?.colors?.firstOrNull()?.let(AppColors::toColor) ?: Color.Black).value.toLong() }).invoke(currentComposer, 0)
            ItemType.IMAGE, ItemType.FEATURE_IMAGE -> image(item).let { (ratio, shape) ->
                PageImageContent(ratio, this, item.imageUrl ?: "", shape, item.centerCrop).invoke(currentComposer, 0) }
            ItemType.GALLERY, ItemType.GALLERYPOSTS -> image(item).let { (ratio, shape) ->
                item.galleryImages.withIndex().chunked(item.columns.coerceAtLeast(1)).forEach { row ->
                    Row(margins) {
                        row.forEach { (i, url) ->
                            Box(Modifier.weight(1f).padding(horizontal = 4.dp).clickable { listener?.openGallery(i, this@AMSPageDetailView, item.galleryImages) }) {
                                PageThumbnailContent(ratio, this@AMSPageDetailView, url, shape, item.centerCrop).invoke(currentComposer, 0)
                            }
                        }
                        repeat(item.columns - row.size) { Spacer(Modifier.weight(1f)) }
                    }
                }
            }
            ItemType.SPACER -> Spacer(Modifier.height((item.itemHeight?.toFloatOrNull() ?: 0f).dp))
            ItemType.SEPARATOR -> Box(margins.fillMaxWidth().height((item.itemHeight?.toFloatOrNull() ?: 1f).dp)
                .background(item.separatorColor?.let(GradientHelper::createGradientBrush) ?: SolidColor(AppColors.gray235)))
            ItemType.POST_HEADING -> {
                TextBlock(item.title, 0)
                TextBlock(listOfNotNull(item.publishDate?.trim(), item.authorName).joinToString(" · "), 0)
                Chips(item.children, margins) { PageDetailLinkClick(this, it).invoke() }
            }
            ItemType.TAG_LIST -> Chips(item.extras, margins) { listener?.showDialog(it.id ?: "", it.getName() ?: "", false) }
            // An embed plays its URL in an iframe, a video file in a video tag.
            ItemType.YOUTUBE_VIDEO, ItemType.VIDEO -> Box(margins.fillMaxWidth().aspectRatio(16 / 9f).background(Color.Black).clickable {
                listener?.showMessage(if (item.type == ItemType.VIDEO) "<video src=\"${item.url}\" controls width=\"100%\"></video>"
                    else "<iframe src=\"${item.url}\" width=\"100%\" height=\"100%\" frameborder=\"0\" allowfullscreen></iframe>")
            }, Alignment.Center) { Text("Video", color = Color.White) }
            else -> {}
        }
    }

    /** An image block's width over height and its shape. */
    private fun image(item: PageItem) = ContentUtils.parseAspectRatio(item.aspectRatio ?: "").let {
        it to Ref.ObjectRef<Shape>().apply { element = ContentUtils.toShape(item.imageShape ?: "", it) }
    }

    @Composable
    private fun TextBlock(text: String?, alignment: Int) = PageDetailTextContent(this, BiasAlignment.Horizontal(floatArrayOf(-1f, 1f, -1f, 0f)[alignment.coerceIn(0, 3)]),
        text ?: "", intArrayOf(5, 2, 1, 3)[alignment.coerceIn(0, 3)]).invoke(currentComposer, 0)

    @Composable
    private fun Chips(chips: List<MenuItem>, modifier: Modifier, onClick: (MenuItem) -> Unit) = Row(modifier) {
        chips.forEach { Text(it.getName() ?: "", Modifier.padding(end = 8.dp).background(AppColors.gray235).clickable { onClick(it) }.padding(8.dp, 4.dp)) }
    }

    /** The timeout (or offline) image instead of the content. */
    fun showTimeout() {
        hideLoading()
        imgTimeout.setImageResource(R.drawable.img_timeout)
        imgTimeout.visibility = VISIBLE
        composeView.visibility = GONE
    }

    /** The blocks' margins, from the post settings, in dp. */
    fun setSectionMargins(start: Int, end: Int, top: Int, bottom: Int) {
        startPadding = start.toFloat()
        endPadding = end.toFloat()
        topPadding = top.toFloat()
        bottomPadding = bottom.toFloat()
    }
}
