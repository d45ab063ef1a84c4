/*
 * Builds a Retrofit ApiService with Gson; every accessor calls create(), so each returns a new
 * client.
 */
package core

import app.config.ApiService
import config.AppConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the site API client on AppConfig.BASE_URL. */
class ApiServiceFactory {
    fun getApi() = create()
    fun buildApi() = create()

    companion object {
        // BASE_URL is read at each call, so a later change reaches new clients.
        @JvmStatic
        fun create(): ApiService = Retrofit.Builder().baseUrl(AppConfig.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
        @JvmStatic fun getApiService() = create()
        @JvmStatic fun createApi() = create()
    }
}
