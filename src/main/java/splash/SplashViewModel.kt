/*
 * Runs the splash screen's requests on viewModelScope and publishes each result as a PagesState in
 * its own LiveData. Two paged flows build their sources from the shared headers, listener and
 * context. Callers fetch a token first and pass it into the other fetches. Several members are
 * aliases that lead to the same LiveData or call.
 */
package splash

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.jalvovan.android.network.response.Categories
import app.jalvovan.android.network.response.GetAllPagesResponseList
import app.jalvovan.android.network.response.InitApiResponse
import app.jalvovan.android.network.response.MasterTokenResponse
import app.jalvovan.android.network.response.Tags
import app.jalvovan.android.network.response.settingsResponse.SettingsResponse
import app.jalvovan.android.ui.adapters.PostPagingSource
import app.jalvovan.android.ui.adapters.TagspagingSource
import data.PagesState
import splash.repository.SplashRepository
import callbacks.PagingCallback
import kotlinx.coroutines.launch

class SplashViewModel(
   val repository: SplashRepository
) : ViewModel() {
    val masterTokenResult = MutableLiveData<PagesState<MasterTokenResponse>>()
    val settingsResult = MutableLiveData<PagesState<SettingsResponse>>()
    val initApiResult = MutableLiveData<PagesState<InitApiResponse>>()

    val postDetailsResult = MutableLiveData<PagesState<GetAllPagesResponseList>>()
    val pagesListResult = MutableLiveData<PagesState<List<GetAllPagesResponseList>>>()
    val pagesDetailsResult = MutableLiveData<PagesState<GetAllPagesResponseList>>()
    val categoriesResult = MutableLiveData<PagesState<List<Categories>>>()
    val tagsSearchResult = MutableLiveData<PagesState<List<Tags>>>()
    /**
     * These getters return the same LiveData instance as the field they name, so observing either
     * one sees the same values.
     */
    val tagsResult get() = tagsSearchResult
    val postDetailResult get() = postDetailsResult
    val pageDetailResult get() = pagesDetailsResult
    /**
     * Both paging flows need it set first.
     */
    var listener: PagingCallback? = null
        /**
         * The JVM name keeps this generated setter from clashing with the setListener method
         * declared below.
         */
        @JvmName("assignListener") set
    var context: Context? = null
    var headers = hashMapOf<String, String>()
        @JvmName("assignHeaders") set
    /**
     * This is delegated to headers, so reading or assigning queryParams reads or replaces the same
     * map.
     */
    var queryParams by this::headers

    /**
     * Each time the pager starts a new generation, it reads headers and listener as they stand at
     * that moment, so setHeaders applies from the next refresh. cachedIn shares the loaded pages
     * among collectors until the view model is cleared.
     */
    val postPagingFlow = Pager(PagingConfig(pageSize = 2)) {
        PostPagingSource(repository, headers, listener!!)
    }.flow.cachedIn(viewModelScope)

    val tagsPagingFlow = Pager(PagingConfig(pageSize = 2)) {
        // A context is also required here. If it is null, the !! throws when the first tags source
        // is built.
        TagspagingSource(repository, headers, listener!!, context!!)
    }.flow.cachedIn(viewModelScope)

    fun setListener(listener: PagingCallback) {
        this.listener = listener
    }
    fun setPostListener(listener: PagingCallback) = setListener(listener)
    fun setHeaders(headers: HashMap<String, String>) { this.headers = headers }
    /** Related posts: the post list under the query the detail screen sets. */
    val relatedPostsFlow get() = postPagingFlow
    fun getToken(){
        // Each call starts its own request. If two requests overlap, the one that finishes last
        // leaves its value in masterTokenResult.
        viewModelScope.launch {
            masterTokenResult.value = repository.getTokens()
        }
    }

    fun getSettings(masterToken: String){
        viewModelScope.launch {
            settingsResult.value = repository.getSettings(masterToken)
        }
    }
    fun fetchToken() = getToken()
    /** A new master token; its observer saves it and fetches the settings again. */
    fun refreshMasterToken() = getToken()
    fun fetchSettings(masterToken: String) = getSettings(masterToken)
    fun getInitApiCoroutine(masterToken: String) = viewModelScope.launch { SplashGetInitApiCoroutine(this@SplashViewModel, masterToken).run() }
    /**
     * Unlike its neighbours, this does not launch a coroutine. The caller's coroutine suspends
     * until the pages arrive, and it must be on the main thread for the LiveData assignment.
     */
    suspend fun splashGetAllPages(masterToken: String) = SplashGetAllPagesCoroutine(this, masterToken).run()
    fun getAllCategories(masterToken: String) = viewModelScope.launch { SplashGetAllCategoriesCoroutine(this@SplashViewModel, masterToken).run() }
    fun getAllTagsSearch(masterToken: String, queryParams: Map<String, String>) =
        viewModelScope.launch { SplashGetAllTagsSearchCoroutine(this@SplashViewModel, masterToken, queryParams).run() }



}
