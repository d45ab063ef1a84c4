/*
 * Loads pages of tags for the Paging library from SplashRepository, 100 per page, and maps each
 * tag entry to a PageListValue. Each load writes skip and limit into the shared query map and
 * checks for a Wi-Fi or cellular connection before it calls getTags. Success data is parsed as
 * TagsResponse. A page with fewer than 100 raw entries ends paging, and errors become
 * LoadResult.Error.
 */
package app.jalvovan.android.ui.adapters

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.jalvovan.android.network.response.TagsResponse
import app.pagelist.PageListValue
import logging.AppLog
import data.CategoryRepository
import data.PagesState
import callbacks.PagingCallback
import splash.repository.SplashRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TagspagingSource(val repository : SplashRepository, val queryMap: HashMap<String, String> , val callback: PagingCallback,
val context: Context) : PagingSource<Int, PageListValue>() {



    /**
     * Every refresh restarts from page 1, so a refresh reloads the tag list from the beginning.
     */
    override fun getRefreshKey(state: PagingState<Int, PageListValue>): Int ?  {
        AppLog.debug("CustomApp", "In refresh Listener")
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PageListValue> {
        try {
            val page  = params.key ?: 1
            val categoryRepository = CategoryRepository.instance()

            var token =  categoryRepository.authToken
            // Page 2 gives skip 100 and limit 100, and both keys stay in the caller's map after
            // the call.
            queryMap["skip"] = ((page - 1) * 100).toString()
            queryMap["limit"] = 100.toString()
            val previousKey = if (page == 1) null else page - 1


            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetwork
            val activeNetwork = networkInfo?.let { connectivityManager.getNetworkCapabilities(it) }
            // If there is no active network, or it reports neither Wi-Fi nor cellular transport,
            // the load ends with an error before any request is made.
            val isConnected =
                (activeNetwork != null && (activeNetwork.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                ) || activeNetwork.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                )))

            if(!isConnected){
                return LoadResult.Error(Exception("Please try again later"))
            }



            // If authToken is null, the !! throws and the outer catch returns the exception as
            // LoadResult.Error.
            val response = repository.getTags(token!!, queryMap)

            return when(response){
                is PagesState.Success -> {
                    val data = Gson().toJson(response.data)
                    val pagesResponse = Gson().fromJson<TagsResponse>(data,
                        object : TypeToken<TagsResponse>() {}.type)
                    val nextKey: Int?

                    val lstPagesData : ArrayList<PageListValue> = ArrayList()
                    val responseData: MutableList<PageListValue> = pagesResponse.tagsList?.mapIndexed { _, tagResponse ->
                        var tag = PageListValue()

                        // Null entries in tagsList map to null and are removed by filterNotNull; a
                        // kept tag stores name in url and id in title.
                        tagResponse?.let {
                            tag.url = tagResponse.name
                            tag.title = tagResponse.id
                            return@mapIndexed tag
                        }
                        null

                    }?.filterNotNull()?.toMutableList() ?: mutableListOf()


                    lstPagesData.addAll(responseData)
                     // The raw tagsList is counted, so a page of 100 entries asks for page + 1
                     // even if some of them were null.
                     nextKey =
                        if (pagesResponse.tagsList.isNullOrEmpty() || pagesResponse.tagsList.size < 100) {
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
                    // Only a first-page error with shouldReset clears the callback's posts; later
                    // pages fail without clearing anything.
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
