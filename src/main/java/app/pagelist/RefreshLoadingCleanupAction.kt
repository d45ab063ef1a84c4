/*
 * Refresh action the page list passes to its pull-refresh state; it does nothing unless
 * pullToRefreshEnabled is true. It sets refreshing and checks for a Wi-Fi or cellular transport.
 * It then refreshes the pages when online or shows the timeout otherwise, calls the listener's
 * refresh, and clears refreshing.
 */
package app.pagelist

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import logging.AppLog
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

class RefreshLoadingCleanupAction(
    private val view: AMSPageListComposeView,
    private val refreshing: MutableState<Boolean>
): Lambda<Unit>(0), Function0<Unit> {

    override fun invoke(): Unit {
        if (view.pullToRefreshEnabled) {
            AppLog.log("Base Library", "refresh")
            refreshing.value = true
            var isNetworkAvailable = false
            var connectivityManager = view.viewContext!!
                .getSystemService("connectivity") as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            // Example: with no active network the capability lookup is skipped, isNetworkAvailable
            // stays false and the timeout is shown.
            if (activeNetwork != null) {
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(activeNetwork)
                if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    ))
                ) {
                    isNetworkAvailable = true
                }
            }
            if (isNetworkAvailable) {
                view.refreshPages()
            } else {
                view.showTimeout()
            }
            // Runs after either branch, so refresh fires whether pages were refreshed or the
            // timeout was shown.
            val listener: PageLoader? = view.listener
            listener?.refresh()
            // refreshing is cleared only after the listener call returns.
            refreshing.value = false
        }
    }
}
