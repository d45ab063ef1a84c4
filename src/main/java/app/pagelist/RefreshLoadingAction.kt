/*
 * Pull-to-refresh action for the page list view that does nothing unless pullToRefreshEnabled is
 * true. It sets refreshing and treats the device as online only with a Wi-Fi or cellular
 * transport. If online, it refreshes the pages and calls the listener's refresh; otherwise it
 * shows the timeout. refreshing is cleared after either branch.
 */
package app.pagelist

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import logging.AppLog
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

class RefreshLoadingAction(
    private val view: AMSPageListComposeView,
    private val refreshing: MutableState<Boolean>
): Lambda<Unit>(0), Function0<Unit> {

    override fun invoke(): Unit {
        if (view.pullToRefreshEnabled) {
            AppLog.log("Base Library", "refresh")
            refreshing.value = true
            var isNetworkAvailable = false
            // viewContext must be set, or the !! throws before any refresh work is done.
            var connectivityManager = view.viewContext!!
                .getSystemService("connectivity") as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            if (activeNetwork != null) {
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(activeNetwork)
                // Only Wi-Fi or cellular transports count as online.
                if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    ))
                ) {
                    isNetworkAvailable = true
                }
            }
            // When offline, the listener is not told; the cleanup variant calls refresh in both
            // cases.
            if (isNetworkAvailable) {
                view.refreshPages()
                val listener: PageLoader? = view.listener
                listener?.refresh()
            } else {
                view.showTimeout()
            }
            refreshing.value = false
        }
    }
}
