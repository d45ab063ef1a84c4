/*
 * Loads pages of posts for the Paging library from SplashRepository, turns each page into
 * PostModel items and reports side data through PagingCallback. Pages use 1-based keys and are
 * sent as a skip offset of 20 posts per page in the shared query map. The Success data is parsed
 * as GetAllPostResponse, only published, non-excluded posts are kept, and the page's attributes
 * become a ValueListFilter passed to the callback.
 */
package app.jalvovan.android.ui.adapters

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.jalvovan.android.network.models.AttributeValues
import app.jalvovan.android.network.models.ValueListFilter
import app.jalvovan.android.network.response.GetAllPostResponse
import app.postlist.PostModel
import logging.AppLog
import data.CategoryRepository
import data.PagesState
import callbacks.PagingCallback
import splash.repository.SplashRepository
import state.AppState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PostPagingSource(val repository : SplashRepository, val queryMap: HashMap<String, String> , val callback: PagingCallback,
) : PagingSource<Int, PostModel>() {



    /**
     * Every refresh restarts from page 1 rather than from a key near the anchor position, so a
     * refresh reloads the list from the beginning.
     */
    override fun getRefreshKey(state: PagingState<Int, PostModel>): Int ?  {
        AppLog.debug("CustomApp", "In refresh Listener")
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostModel> {
        try {
            val page  = params.key ?: 1
            val categoryRepository = CategoryRepository.instance()
            var showTitle  = categoryRepository.showTitleFlag
            var showAuthor  = categoryRepository.showAuthorFlag
            var token =  categoryRepository.authToken
            // This writes into the caller's map, which keeps the last requested offset after the
            // call; page 3 gives skip (3 - 1) * 20 = 40.
            queryMap["skip"] = ((page - 1) * 20).toString()
            val previousKey = if (page == 1) null else page - 1
            // If authToken is null, the !! throws and the outer catch returns the exception as
            // LoadResult.Error.
            val response = repository.getPosts(token!!, queryMap)

            return when(response){
                is PagesState.Success -> {
                    // Serialising response.data back to JSON and parsing it again lets untyped
                    // data be read as GetAllPostResponse.
                    val data = Gson().toJson(response.data)
                    val pagesResponse = Gson().fromJson<GetAllPostResponse>(data,
                        object : TypeToken<GetAllPostResponse>() {}.type)

                    val lstPagesData : ArrayList<PostModel> = ArrayList()
                    // Posts that fail the check map to null and are dropped by filterNotNull, so a
                    // page can hold fewer than 20 items and still count as full for nextKey.
                    val responseData: MutableList<PostModel> = pagesResponse.listposts?.mapIndexed { _, postResponse ->
                        var post = categoryRepository.createPostModel()

                        if (postResponse.status?.contains("publish") == true &&
                            !categoryRepository.excludedIds.contains(postResponse.id)) {
                            post.title = postResponse.title
                            post.id = postResponse.id
                            post.excerpt = postResponse.description
                            post.summary = postResponse.description
                            post.date = AppState.formatDate(postResponse.createdAt)?:""
                            // A kept post without a sourceFile gets an empty image URL.
                            post.imageUrl = categoryRepository.resolveImageUrl(postResponse.sourceFile ?: "")
                            post.featured = postResponse.isFeatured
                            // Only a flag value of exactly 1 turns the title or author on; 0 or
                            // any other number turns it off.
                            post.showTitle = if(showTitle == 1) true else false
                            post.showAuthor = if(showAuthor == 1) true else false
                            if(post.showAuthor){
                                post.author = postResponse.authorData?.name?:""
                                post.thumbnailUrl = categoryRepository.resolveThumbnailUrl(postResponse.authorData?.userId?:"" ,postResponse.authorData?.profileImage)
                            }
                            // This is called once for each kept post, in list order, before the
                            // page itself is returned.
                            callback.onPostLoaded(postResponse)
                            return@mapIndexed post
                        }
                        null

                    }?.filterNotNull()?.toMutableList() ?: mutableListOf()


                    // Filters are only published when the response carried a post list
                    if (pagesResponse.listposts != null) {
                        var filter = ValueListFilter()
                        pagesResponse.attributes.let {
                            val attributes = ArrayList<AttributeValues>()
                            if (it.isNotEmpty()) {
                                it.forEach {
                                    val attribute = AttributeValues()
                                   // An id containing "category" is checked first, so an id that
                                   // also contains "post_tag" fills only categoriesList.
                                   if(it.id.contains("category")){
                                       filter.categoriesList = it.values
                                   }else  if(it.id.contains("post_tag")){
                                       filter.tagList = it.values
                                    }
                                    attribute.aId = it.id
                                    attribute.aLabel = it.label
                                    attribute.aIconName = it.icon_name
                                    attribute.attributeList = it.values
                                    attributes.add(attribute)
                                }
                                filter.attributeList =  attributes

                            }
                            // This runs even when attributes is empty, and then the callback gets
                            // a filter whose attributeList keeps its default.
                            callback.onFilterLoaded(filter)
                        }
                    }


                    lstPagesData.addAll(responseData)
                    // The raw list size decides, not the filtered one: 20 entries give page + 1,
                    // while 19 entries or none end paging.
                    val nextKey =
                        if (pagesResponse.listposts.isNullOrEmpty() || pagesResponse.listposts.size < 20) {
                            null
                        } else {
                            page + 1
                        }



                    LoadResult.Page(
                        data = lstPagesData,
                        prevKey = previousKey,
                        nextKey = nextKey
                    )

                }
                is PagesState.Error -> {
                    // Posts are cleared only after a first-page error, so a failing later page
                    // leaves the posts already shown.
                    if(response.shouldReset && page == 1) {
                        callback.clearPosts()
                    }
                    LoadResult.Error(Exception("Please try again later"))
                }

            }

       } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }
}
