/*
 * Issues the splash-time API requests, each wrapped in BaseRepository's safeApiCall. Every call
 * starts from a newly built header map with content type, device type, version, device id and
 * client id. It then adds its own credential: the client secret for getTokens and the master token
 * for the rest. Because the map is new for each call, one request's headers never reach another.
 */
package splash.repository

import app.base.BaseRepository
import config.AppConfig
import app.config.ApiService

class SplashRepository(private val api: ApiService): BaseRepository() {


    suspend fun getTokens() = safeApiCall { api.getTokens(getHeaders().apply {
        put("AmsClientSecret", AppConfig.clientSecret)
    }) }

    suspend fun getSettings(amsMasterToken: String) = safeApiCall { api.getSettings(getHeaders().apply {
        put("AmsMasterToken",amsMasterToken)
    }) }

    suspend fun getInitApi(token: String) = safeApiCall { api.getInitApi(tokenHeaders(token)) }
    suspend fun getPosts(token: String, query: Map<String, String>) = safeApiCall { api.getPosts(tokenHeaders(token), query) }
    suspend fun getPostDetails(postId: String, token: String) = safeApiCall { api.getPostDetails(postId, tokenHeaders(token)) }
    suspend fun getAllPages(token: String) = safeApiCall { api.getAllPages(tokenHeaders(token)) }
    suspend fun getPagesDetails(pageId: String, token: String) = safeApiCall { api.getPagesDetails(pageId, tokenHeaders(token)) }
    suspend fun getAllCategories(token: String) = safeApiCall { api.getAllCategories(tokenHeaders(token)) }
    suspend fun getTags(token: String, query: Map<String, String>) = safeApiCall { api.getTags(tokenHeaders(token), query) }
    suspend fun getAllTagsSearch(token: String, query: Map<String, String>) = safeApiCall { api.getAllTagsSearch(tokenHeaders(token), query) }

    private fun tokenHeaders(token: String) = getHeaders().apply { put("AmsMasterToken", token) }

    /**
     * Returns a new mutable map each time, so callers can add headers with apply.
     */
    private fun getHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Accept"] = "application/json"
        headers["X-App-Device-Type"] = "android"
        try {
            headers["X-App-Ver"] = "1.1.3"
        } catch (e: Exception) {
            headers["X-App-Ver"] = "1.0.0"
        }
        headers["X-App-Code-Ver"] = "1.1.13"
        // UDID and client id are read from AppConfig on every call, so changes there show up in
        // later requests.
        headers["UDID"] = AppConfig.udid
        headers["AmsClientID"] = AppConfig.clientId
        // The demo token header is sent only when AppConfig.isDemo is true.
        if (AppConfig.isDemo) {
            headers["X-App-Demo-Token"] = "YOUR_DEMO_TOKEN"
        }
        return headers
    }
}
