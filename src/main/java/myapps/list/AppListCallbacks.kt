/*
 * Events an AMSMyAppsView reports to its listener: item taps, paging, search, refresh, filter and
 * back presses.
 */
package myapps.list

/**
 * Callbacks from AMSMyAppsView to its listener.
 */
interface AppListCallbacks {
    fun onAppClicked(item: AppListItem)
    fun onRetry()
    fun onLoadMore()
    fun onSearchQueryChanged(query: String)
    fun onSearchClosed()
    fun onScrollEnd()
    fun onRefreshRequested()
    fun onFilterChanged()
    fun onBackPressed()
}
