/*
 * Runs when the category screen is pulled to refresh. If the captured state allows refresh, it
 * raises isRefreshing and checks the active network. It then either reloads the categories and
 * notifies the listener, or switches the view to its offline display, and finally lowers the flag
 * again within the same call.
 */
package app.category.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import logging.AppLog
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

class CategoryRefreshAction(private val state: CategoryValue, private val item: AMSCategoryComposeView, private val isRefreshing: MutableState<Boolean>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
       AppLog.log("Base Library", "refresh")
        // A null or false showRefresh makes the whole call do nothing and leaves isRefreshing
        // untouched.
        if (state.showRefresh == true) {
            isRefreshing.value = true
            val connectivityManager =
                item.viewContext!!.getSystemService("connectivity") as ConnectivityManager
            val networkCapabilities: NetworkCapabilities? =
                connectivityManager.activeNetwork?.let { nw ->
                    connectivityManager.getNetworkCapabilities(
                        nw
                    )
                }
            // Only Wi-Fi or cellular transport counts as connected; with no active network, no
            // capabilities or any other transport, showOffline is called.
            val isConnected =
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true || networkCapabilities?.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ) == true
            if (isConnected) {
                item.loadCategory(state)
                item.listener?.onConnectionRestored()
            } else {
                item.showOffline()
            }
            isRefreshing.value = false
        }
    }
}
