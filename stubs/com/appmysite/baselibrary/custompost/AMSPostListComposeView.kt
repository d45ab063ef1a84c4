// Stands for the maker's view library: its post list view, written from its callers. It draws nothing of
// its own: it holds the state the project's app/postlist classes read and hosts their content in a
// ComposeView, between the ad slots, with the loading and offline states.
package com.appmysite.baselibrary.custompost

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.ui.platform.ComposeView
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import app.jalvovan.android.R
import app.postlist.PostListListener
import app.postlist.PostModel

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
    var isGrid = false
        private set
    /** While set, the grid/list toggle does nothing. */
    var isGridLocked = false
    var sortChanged = false
        private set
    var filterSelected = false
        private set
    /** The posts shown, as the last page data submitted for the grid or the list. */
    var posts: PagingData<PostModel> = PagingData.empty()
        private set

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
    }

    fun setListener(postListener: PostListListener) {
        listener = postListener
    }

    /** The layout the settings ask for. */
    fun setGridView(grid: Boolean) {
        isGrid = grid
    }

    /** Sets up the list's content in the chosen layout. */
    fun setUpGrid() = updateUI()

    fun setGrid(grid: Boolean) {
        isGrid = grid
    }

    fun setSortChanged(changed: Boolean) {
        sortChanged = changed
    }

    fun setSelectFilter(selected: Boolean) {
        filterSelected = selected
    }

    fun submitGridData(data: PagingData<PostModel>) {
        posts = data
        isGrid = true
        updateUI()
    }

    fun submitListData(data: PagingData<PostModel>) {
        posts = data
        isGrid = false
        updateUI()
    }

    /** Shows the posts again with the current layout, sort and filter. */
    fun updateUI() {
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
