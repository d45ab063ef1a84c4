/*
 * Retrofit interface for the site's API. Every call is a suspend function that takes its headers
 * as a map from the caller, so each call site supplies its own authorization. Calls that return a
 * body type directly throw on a non-2xx status, while logout returns the Response so the caller
 * checks the status itself.
 */
package app.config

import app.jalvovan.android.network.response.Categories
import app.jalvovan.android.network.response.GetAllPagesResponseList
import app.jalvovan.android.network.response.GetAllPostResponse
import app.jalvovan.android.network.response.InitApiResponse
import app.jalvovan.android.network.response.LogOutResponse
import app.jalvovan.android.network.response.MasterTokenResponse
import app.jalvovan.android.network.response.Tags
import app.jalvovan.android.network.response.TagsResponse
import app.jalvovan.android.network.response.settingsResponse.SettingsResponse
import app.jalvovan.android.network.models.AllAppsModel
import myapps.list.AppListItem
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** The site's API. The headers carry the client id and secret (token call) or the master token. */
interface ApiService {
    @POST("api/v1/master-token") suspend fun getTokens(@HeaderMap headers: Map<String, String>): MasterTokenResponse
    @GET("api/v1/settings") suspend fun getSettings(@HeaderMap headers: Map<String, String>): SettingsResponse
    @GET("api/v1/init") suspend fun getInitApi(@HeaderMap headers: Map<String, String>): InitApiResponse
    /**
     * Each map entry becomes a URL query parameter.
     */
    @GET("api/v1/posts") suspend fun getPosts(@HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): GetAllPostResponse
    /**
     * The id is put into the path as a path segment, and Retrofit URL-encodes it.
     */
    @GET("api/v1/posts/{id}") suspend fun getPostDetails(@Path("id") id: String, @HeaderMap headers: Map<String, String>): GetAllPagesResponseList
    @GET("api/v1/pages") suspend fun getAllPages(@HeaderMap headers: Map<String, String>): List<GetAllPagesResponseList>
    @GET("api/v1/pages/{id}") suspend fun getPagesDetails(@Path("id") id: String, @HeaderMap headers: Map<String, String>): GetAllPagesResponseList
    @GET("api/v1/categories") suspend fun getAllCategories(@HeaderMap headers: Map<String, String>): List<Categories>
    @GET("api/v1/tags") suspend fun getTags(@HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): TagsResponse
    @GET("api/v1/tags/search") suspend fun getAllTagsSearch(@HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): List<Tags>
    /**
     * A POST whose AllAppsModel body goes through the configured converter; AdminPagingSource
     * sends page, load size and name query in it.
     */
    @POST("api/v1/admin/apps") suspend fun getApps(@HeaderMap headers: Map<String, String>, @Body body: AllAppsModel): List<AppListItem>
    /**
     * Wrapped in Response, so an error status is returned for the caller to check instead of being
     * thrown.
     */
    @POST("api/v1/admin/logout") suspend fun logout(@HeaderMap headers: Map<String, String>): Response<LogOutResponse>
}
