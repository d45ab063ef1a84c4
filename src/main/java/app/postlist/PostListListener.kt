package app.postlist

/**
 * These are the callbacks the post list view raises for refresh, paging, taps, errors and cancel.
 */
interface PostListListener {

    fun onRefresh()

    fun onLoadMore()

    fun onItemClick(post: PostModel)

    fun onError()

    fun onCancel()

}
