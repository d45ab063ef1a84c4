package data

import app.jalvovan.android.network.response.ErrorBody

/** The result of one API call. */
sealed class PagesState<out T> {
    data class Success<out T>(val value: T) : PagesState<T>() {
        val data: T get() = value
        val pages: T get() = value
    }

    /** isNetworkError: the call timed out; code and errorBody: the server's HTTP error. */
    data class Error<out T>(val isNetworkError: Boolean, val code: Int?, val errorBody: ErrorBody?) : PagesState<T>() {
        /**
         * Both read isNetworkError: true only for a timeout, whatever the code or body.
         */
        val shouldReset: Boolean get() = isNetworkError
        val isEmpty: Boolean get() = isNetworkError
    }
}
