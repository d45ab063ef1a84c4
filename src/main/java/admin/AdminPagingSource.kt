package admin

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.config.ApiService
import app.jalvovan.android.network.models.AllAppsModel
import config.AppConfig
import myapps.list.AppListItem

/** The signed-in admin's apps, [query] filtering them by name, a page at a time; the listener hears when a next page is fetched. */
class AdminPagingSource(private val api: ApiService, private val query: String, private val listener: AdminListener) :
    PagingSource<Int, AppListItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AppListItem> {
        val page = params.key ?: 1
        // Fires for every page after the first, before the request, so it fires also when that
        // page fails.
        if (page > 1) listener.onLoadMore()
        return try {
            val headers = mapOf("Authorization" to "Bearer ${AppConfig.bearerToken}", "Content-Type" to "application/json")
            val apps = api.getApps(headers, AllAppsModel(page, params.loadSize, query))
            // Pages count from 1. A page shorter than loadSize ends the list: 20 asked and 12
            // returned gives no next key.
            LoadResult.Page(apps, if (page == 1) null else page - 1, if (apps.size < params.loadSize) null else page + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * With no refresh key, a refresh always starts again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, AppListItem>): Int? = null
}
