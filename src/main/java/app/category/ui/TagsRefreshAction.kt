/*
 * Refresh handler for the tag view. It checks for a Wi-Fi or cellular network, then either hides
 * the error, shows loading and tells the listener the connection is back, or shows the no-internet
 * error.
 */
package app.category.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import logging.AppLog
import app.theme.AppColors
import com.appmysite.baselibrary.tagsCat.AMSTagComposeView
import androidx.compose.runtime.MutableState

internal class TagsRefreshAction(
  private val view: AMSTagComposeView,
  private val loading: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    loading.value = true
    AppLog.log("Base Library", "refresh")
    loading.value = true

    // appContext must be set before a refresh, because the !! throws when it is null.
    val connectivityManager =
      view.appContext!!
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork
    // Other transports, such as Ethernet alone, count as disconnected.
    val isConnected =
      network != null &&
        connectivityManager
          .getNetworkCapabilities(network)
          ?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
              it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
          } == true

    if (isConnected) {
      view.errorView?.visibility = View.GONE
      view.showLoading(true)
      view.listener?.onConnectionRestored()
    } else {
      view.showError(AppColors.getNoInternetImage(), true)
    }

    // The whole check runs within this call, so loading is back to false before it returns.
    loading.value = false
  }
}
