package core

import app.config.ChatRepository
import config.AppConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the site API client on AppConfig.BASE_URL. */
class ChatRepositoryFactory {
    fun getApi() = create()
    fun buildApi() = create()

    companion object {
        @JvmStatic
        fun create(): ChatRepository = Retrofit.Builder().baseUrl(AppConfig.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ChatRepository::class.java)
        @JvmStatic fun getChatRepository() = create()
        @JvmStatic fun createApi() = create()
    }
}
