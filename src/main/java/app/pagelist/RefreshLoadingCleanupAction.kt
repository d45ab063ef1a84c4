package app.pagelist

import android.net.ConnectivityManager
import logging.AppLog
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

/**
 * Like the loading action, but the listener is notified of the refresh even when offline.
 */
class RefreshLoadingCleanupAction(
    private val view: AMSPageListComposeView,
    private val refreshing: MutableState<Boolean>
): Lambda<Unit>(0), Function0<Unit> {

    override fun invoke(): Unit {
        val pageView = view
        if (pageView.pullToRefreshEnabled) {
            AppLog.log("Base Library", "refresh")
            val state = refreshing
            state.value = true
            var isNetworkAvailable = false
            var connectivityManager = pageView.viewContext!!
                .getSystemService("connectivity") as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            if (activeNetwork != null) {
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(activeNetwork)
                if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(
                        0
                    ))
                ) {
                    isNetworkAvailable = true
                }
            }
            if (isNetworkAvailable) {
                pageView.refreshPages()
            } else {
                pageView.showTimeout()
            }
            // Runs after either branch, so refresh fires whether pages were refreshed or the
            // timeout was shown.
            val listener: PageLoader? = pageView.listener
            listener?.refresh()
            state.value = false
        }
    }
}
