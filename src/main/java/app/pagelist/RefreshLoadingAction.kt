package app.pagelist

import android.net.ConnectivityManager
import logging.AppLog
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

/**
 * Pull-to-refresh action; ignored entirely when pull-to-refresh is off.
 */
class RefreshLoadingAction(
    private val view: AMSPageListComposeView,
    private val refreshing: MutableState<Boolean>
): Lambda<Unit>(0), Function0<Unit> {

    override fun invoke(): Unit {
        val pageView = view
        if (pageView.pullToRefreshEnabled) {
            AppLog.log("Base Library", "refresh")
            val state = refreshing
            // The refreshing flag is raised before the network check and lowered afterwards,
            // whatever the outcome.
            state.value = true
            var isNetworkAvailable = false
            var connectivityManager = pageView.viewContext!!
                .getSystemService("connectivity") as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            if (activeNetwork != null) {
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(activeNetwork)
                // Only Wi-Fi (1) or cellular (0) transports count as online.
                if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(
                        0
                    ))
                ) {
                    isNetworkAvailable = true
                }
            }
            if (isNetworkAvailable) {
                pageView.refreshPages()
                val listener: PageLoader? = pageView.listener
                // The listener is told of the refresh only when the network was available; offline
                // just shows the timeout.
                listener?.refresh()
            } else {
                pageView.showTimeout()
            }
            state.value = false
        }
    }
}
