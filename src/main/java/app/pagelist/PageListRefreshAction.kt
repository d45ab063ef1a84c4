/*
 * Pull-to-refresh action for the page list. When refreshing is enabled, it checks connectivity,
 * tells the list view whether a network is present, and if so refreshes both the paging items and
 * the listener. The shared refreshing flag is set true at the start and false before returning, so
 * it is false again once the call ends.
 */
package app.pagelist

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems

class PageListRefreshAction(
    @JvmField val listView: AMSPageListComposeView,
    @JvmField val pagesState: LazyPagingItems<PageListValue>,
    @JvmField val refreshing: MutableState<Boolean>,
) : Lambda<Unit>(0), Function0<Unit> {

    override operator fun invoke() {
        if (listView.pullToRefreshEnabled) {
            logging.AppLog.log("Base Library", "refresh")
            refreshing.value = true

            // viewContext must be set by this point, or the !! throws.
            val context: Context = listView.viewContext!!
            val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager

            val activeNetwork: Network? = connectivityManager.activeNetwork
            var isConnected = false
            if (activeNetwork != null) {
                val networkCapabilities: NetworkCapabilities? =
                    connectivityManager.getNetworkCapabilities(activeNetwork)
                // Only Wi-Fi or cellular transport counts. An active network over another
                // transport, such as Ethernet, is treated as no connection.
                if (networkCapabilities != null
                    && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                ) {
                    isConnected = true
                }
            }

            if (isConnected) {
                listView.onNetworkAvailable()

                // Without a listener nothing is refreshed, even though onNetworkAvailable has
                // already run.
                if (listView.listener != null) {
                    pagesState.refresh()
                    listView.listener!!.refresh()
                }

            } else {
                listView.onNetworkUnavailable()
            }
            refreshing.value = false
        }
    }
}
