// Stands for the maker's view library: its post list view, written from its callers. It holds the state the
// project's app/postlist classes read and hosts their content in a ComposeView (PostList: its own sort, filter
// and layout buttons, then a card per post, PostItemContent, or the app/listitems loading skeletons), between
// the ad slots, with the loading and offline states; a pull at the top asks the listener to refresh.
package com.appmysite.baselibrary.custompost

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.jalvovan.android.R
import app.listitems.PreviewScreens
import app.postlist.GridToggleAction
import app.postlist.ItemClickHandler
import app.postlist.LoadStateHandler
import app.postlist.SortClickAction
import app.postlist.FilterClickAction
import app.postlist.PostItemContent
import app.postlist.PostItemStyle
import app.postlist.PostListListener
import app.postlist.PostModel
import app.postlist.ViewContentWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import compiled.composableAs
import compiled.emit

class AMSPostListComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var listener: PostListListener? = null
        private set
    val topAdView = LinearLayout(context)
    val bottomAdView = LinearLayout(context)
    val composeView = ComposeView(context)
    private val progressBar = ProgressBar(context)
    private val offlineImage = ImageView(context)
    var isLoading = false
        private set
    private val gridState = mutableStateOf(false)
    val isGrid get() = gridState.value
    /** While set, the grid/list toggle does nothing. */
    var isGridLocked = false
    var sortChanged = false
        private set
    var filterSelected = false
        private set
    /** The posts shown: the last page data submitted for the layout in use. */
    val posts = MutableStateFlow(PagingData.empty<PostModel>())
    private val style = PostItemStyle(ItemClickHandler(this))
    /** Set by a sort or filter change; the next updateUI reloads the list from its first page. */
    private var reloadPending = false
    private val reloads = mutableStateOf(0)

    init {
        orientation = VERTICAL
        addView(topAdView)
        val content = FrameLayout(context)
        content.addView(composeView)
        content.addView(offlineImage, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        content.addView(progressBar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(bottomAdView)
        offlineImage.visibility = GONE
        offlineImage.setImageResource(R.drawable.img_no_internet)
        offlineImage.setOnClickListener { listener?.onRefresh() }
        composeView.setContent { PostList(currentComposer, 0) }
    }

    /** The list, in compiled form (ViewContentWrapper redraws it). */
    fun PostList(composer: Composer, changed: Int) {
        val group = composer.startRestartGroup(-1188641379)
        emit(group) { PostListContent() }
        group.endRestartGroup()?.updateScope(ViewContentWrapper(this, changed).composableAs())
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun PostListContent() {
        val items = posts.collectAsLazyPagingItems()
        // A reload can end within one frame, unseen as a change of state: it hands the state on too, ending the loader.
        LaunchedEffect(items.loadState, reloads.value) { LoadStateHandler(this@AMSPostListComposeView)(items.loadState) }
        LaunchedEffect(reloads.value) { if (reloads.value > 0) items.refresh() }
        val pressed = remember { mutableStateOf(false) }
        val grid = remember { mutableStateOf(isGrid) }
        val card: @Composable (Int) -> Unit = { index -> items[index]?.let { PostItemContent(style, it)(currentComposer, 0) } }
        val pull = rememberPullRefreshState(false, { listener?.onRefresh(); reloads.value++ })
        Column(Modifier.pullRefresh(pull)) {
            Row {
                Text("Sort", Modifier.clickable(onClick = SortClickAction(this@AMSPostListComposeView, pressed)).padding(12.dp))
                Text("Filter", Modifier.clickable(onClick = FilterClickAction(this@AMSPostListComposeView, pressed)).padding(12.dp))
                Text(if (isGrid) "List" else "Grid", Modifier.clickable(onClick = GridToggleAction(this@AMSPostListComposeView, grid)).padding(12.dp))
            }
            if (items.itemCount == 0 && items.loadState.refresh is LoadState.Loading) {
                if (isGrid) PreviewScreens.PreviewCards(PreviewScreens, currentComposer, 0) else PreviewScreens.PreviewRows(PreviewScreens, currentComposer, 0)
            } else if (isGrid) {
                LazyVerticalGrid(GridCells.Fixed(2)) { items(items.itemCount) { card(it) } }
            } else {
                LazyColumn { items(items.itemCount) { card(it) } }
            }
        }
    }

    fun setListener(postListener: PostListListener) {
        listener = postListener
    }

    /** The layout the settings ask for. */
    fun setGridView(grid: Boolean) {
        gridState.value = grid
    }

    /** Sets up the list's content in the chosen layout. */
    fun setUpGrid() = updateUI()

    fun setGrid(grid: Boolean) {
        gridState.value = grid
    }

    fun setSortChanged(changed: Boolean) {
        sortChanged = changed
        reloadPending = reloadPending || changed
    }

    fun setSelectFilter(selected: Boolean) {
        filterSelected = selected
        reloadPending = true
    }

    fun submitGridData(data: PagingData<PostModel>) {
        if (isGrid) posts.value = data
        updateUI()
    }

    fun submitListData(data: PagingData<PostModel>) {
        if (!isGrid) posts.value = data
        updateUI()
    }

    /** Shows the posts again with the current layout, sort and filter. */
    fun updateUI() {
        if (reloadPending) reloads.value++
        reloadPending = false
        offlineImage.visibility = GONE
        composeView.visibility = VISIBLE
    }

    fun refreshLayout() = updateUI()

    /** The loader over the list; a sort change shows it over the posts still shown. */
    fun showLoading(sortChanged: Boolean) {
        this.sortChanged = sortChanged
        showLoader()
    }

    fun showLoader() {
        isLoading = true
        progressBar.visibility = VISIBLE
    }

    fun showNoInternetConnection() {
        isLoading = false
        progressBar.visibility = GONE
        composeView.visibility = GONE
        offlineImage.visibility = VISIBLE
    }

    fun handleLoadState(states: CombinedLoadStates) {
        isLoading = states.refresh is LoadState.Loading
        progressBar.visibility = if (isLoading) VISIBLE else GONE
        if (states.refresh is LoadState.Error) listener?.onError()
    }
}
