// Stands for the maker's view library: its "my apps" screen, written from its callers. A search field
// with a clear button over the list of apps, with a progress bar while the first page loads.
package com.appmysite.baselibrary.myapp

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.jalvovan.android.R
import myapps.list.AppListCallbacks

class AMSMyAppsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var listener: AppListCallbacks? = null
    val searchField = EditText(context).apply { hint = "Search" }
    val closeSearch = ImageView(context).apply { setImageResource(R.drawable.ic_close); contentDescription = "Clear"; visibility = INVISIBLE }
    val recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    val progressBar = ProgressBar(context)
    private val errorText = TextView(context).apply { text = "Could not load the apps. Tap to retry."; visibility = GONE }

    init {
        orientation = VERTICAL
        val search = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        search.addView(searchField, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        search.addView(closeSearch)
        addView(search)
        val content = FrameLayout(context)
        content.addView(recyclerView)
        content.addView(errorText, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        content.addView(progressBar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        closeSearch.setOnClickListener {
            searchField.text.clear()
            listener?.onSearchClosed()
        }
        errorText.setOnClickListener { listener?.onRetry() }
    }

    /** The list's loading state: the progress bar while the first page loads, a retry text if it fails. */
    fun handleLoadStates(states: CombinedLoadStates) {
        progressBar.visibility = if (states.refresh is LoadState.Loading) VISIBLE else GONE
        errorText.visibility = if (states.refresh is LoadState.Error) VISIBLE else GONE
    }
}
