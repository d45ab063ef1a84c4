package splash.repository

import app.base.BaseRepository
import config.AppConfig
import app.config.ChatRepository

class SplashRepository(private val api: ChatRepository): BaseRepository() {


    /**
     * Each call builds a fresh header map, so the client secret added here never reaches other
     * requests.
     */
    suspend fun getTokens() = api.getTokens(getHeaders().apply {
        put("AmsClientSecret", AppConfig.clientSecret)
    })

    /**
     * The master token is added only to this request's own header map.
     */
    suspend fun getSettings(amsMasterToken: String) = api.getSettings(getHeaders().apply {
        put("AmsMasterToken",amsMasterToken)
    })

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
        headers["UDID"] = AppConfig.udid
        headers["AmsClientID"] = AppConfig.clientId
        // The demo token header is sent only when the demo flag is set.
        if (AppConfig.isDemo) {
            headers["X-App-Demo-Token"] = "YOUR_DEMO_TOKEN"
        }
        return headers
    }
}
