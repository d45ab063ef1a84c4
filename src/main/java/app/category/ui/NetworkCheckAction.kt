/*
 * Rechecks connectivity on demand. It sets isOnline to true first. If the active network has Wi-Fi
 * or cellular transport, it reloads the categories from the view's stored categoryValue and
 * notifies the listener; otherwise it shows the offline display. It then sets isOnline back to
 * false, whatever the outcome.
 */
package app.category.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

class NetworkCheckAction(private val item: AMSCategoryComposeView, private val isOnline: MutableState<Boolean>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        isOnline.value = true
        val connectivityManager =
            item.viewContext!!.getSystemService("connectivity") as ConnectivityManager
        val networkCapabilities: NetworkCapabilities? =
            connectivityManager.activeNetwork?.let { nw ->
                connectivityManager.getNetworkCapabilities(
                    nw
                )
            }
        val isConnected =
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true || networkCapabilities?.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ) == true
        if (isConnected) {
            // When categoryValue is null, no reload happens, but the listener is still told that
            // the connection is restored.
            item.categoryValue?.let {
                item.loadCategory(it)
            }
            item.listener?.onConnectionRestored()
        } else {
            item.showOffline()
        }
        isOnline.value = false
    }
}
