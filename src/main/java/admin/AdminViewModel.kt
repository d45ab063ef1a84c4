/*
 * Holds the admin screen's API client, a cached paged list and the logout result that
 * AdminLogoutServiceCoroutine fills.
 */
package admin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.jalvovan.android.network.response.LogOutResponse
import app.config.ApiService
import retrofit2.Response

class AdminViewModel(
    val api: ApiService
) : ViewModel() {

    var query: String = ""
    var listener: AdminListener? = null
    val pagingData = Pager(PagingConfig(pageSize = 20)) {
        // The query is read each time the pager builds a new source, so a change applies from the
        // next refresh. The listener must be assigned before the flow is collected, or the !!
        // throws.
        AdminPagingSource(api, query, listener!!)
    }.flow.cachedIn(viewModelScope)

    val logoutResult = MutableLiveData<Response<LogOutResponse>>()
}
