/*
 * Runs a suspend API call on the IO dispatcher and turns its outcome into a PagesState instead of
 * letting exceptions escape. Success wraps the result. An HTTP error becomes an Error carrying the
 * status code and the parsed ErrorBody. A socket timeout is the only case that sets the first
 * Error flag to true. Anything else, including an unreadable error body, becomes an Error with
 * both code and body null.
 */
package app.base

import app.jalvovan.android.network.response.ErrorBody
import com.google.gson.Gson
import data.PagesState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import logging.AppLog
import java.net.SocketTimeoutException

abstract class BaseRepository {


    companion object {

        @Suppress("KotlinConstantConditions")
        suspend fun <T> safeApiCall(api: suspend () -> T): PagesState<T> {
            return withContext(Dispatchers.IO) {
                try {
                    PagesState.Success(api.invoke())
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    when (throwable) {
                        is HttpException -> {
                            try {
                                val gson = Gson()
                                // The !! throws when the response has no error body, and the inner
                                // catch turns that into Error(false, null, null); string()
                                // consumes the body, so it can be read only once.
                                val errorResponse = gson.fromJson(
                                    throwable.response()?.errorBody()!!.string(),
                                    ErrorBody::class.java)
                                PagesState.Error(false, throwable.code(), errorResponse)
                            } catch (e: Exception) {
                                AppLog.log("----->", throwable.toString())
                                PagesState.Error(false, null, null)
                            }
                        }
                        is SocketTimeoutException -> PagesState.Error(true, null, null)
                        else -> {
                            AppLog.log("------->", throwable.toString())
                            PagesState.Error(false, null, null)
                        }
                    }
                }
            }
        }


    }


}
