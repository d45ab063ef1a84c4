package callbacks

import app.jalvovan.android.network.models.ValueListFilter
import app.jalvovan.android.network.response.GetAllPagesResponseList

/** What a paging source reports to its screen: each post kept, the filter the page carried, and a reset. */
interface PagingCallback {
    fun onPostLoaded(post: GetAllPagesResponseList)
    fun onFilterLoaded(filter: ValueListFilter)
    /**
     * Reset: the screen drops the posts reported so far.
     */
    fun clearPosts()
}
