package app.postlist

/**
 * These are the callbacks the post list view raises for refresh, sort, filter, taps and errors.
 */
interface PostListListener {

    fun onRefresh()

    fun onFilterClick()

    fun onItemClick(post: PostModel)

    fun onError()

    fun onSortClick()

}
