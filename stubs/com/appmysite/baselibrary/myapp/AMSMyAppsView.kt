// Stands for the maker's view library: its "my apps" screen, written from its callers. A search field
// with a clear button over the list of apps (the project's myapps/list adapter and listeners), with a
// progress bar until the first page is in.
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
import androidx.core.widget.doAfterTextChanged
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.jalvovan.android.R
import myapps.list.AppListCallbacks
import myapps.list.AppSelectionListener
import myapps.list.AppsListAdapter
import myapps.list.LoadStatesListener
import myapps.list.ProgressVisibilityListener
import myapps.list.SearchTextWatcher

class AMSMyAppsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var listener: AppListCallbacks? = null
    val searchField = EditText(context).apply { hint = "Search" }
    val closeSearch = ImageView(context).apply { setImageResource(R.drawable.ic_close); contentDescription = "Clear"; visibility = INVISIBLE }
    /** The apps, as pages of the list handed to it (submitData); a tap selects one through the listener. */
    val appsAdapter = AppsListAdapter(context) { item -> item?.let { AppSelectionListener(this).invoke(it) } }
    val recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); adapter = appsAdapter }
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
        searchField.addTextChangedListener(SearchTextWatcher(this))
        searchField.doAfterTextChanged { listener?.onSearchQueryChanged(it.toString()) }
        appsAdapter.addLoadStateListener(LoadStatesListener(this))
        appsAdapter.addLoadStateListener(ProgressVisibilityListener(this))
    }

    /** The list's loading state: a retry text if the first page fails. */
    fun handleLoadStates(states: CombinedLoadStates) {
        errorText.visibility = if (states.refresh is LoadState.Error) VISIBLE else GONE
    }
}
