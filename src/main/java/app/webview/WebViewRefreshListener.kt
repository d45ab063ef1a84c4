package app.webview

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import maps.MapApplier

import com.appmysite.baselibrary.webview.AMSWebView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * owner is cast per callback, to AMSWebView for refresh and to MapApplier for long clicks. An
 * owner of the wrong type throws ClassCastException.
 */
class WebViewRefreshListener(private val owner: Any) : SwipeRefreshLayout.OnRefreshListener, GoogleMap.OnMapLongClickListener {

    override fun onRefresh() {
        val webView = owner as AMSWebView
        // Swiping is disabled and the spinner stopped during the check. It is re-enabled at the
        // end, even without a context.
        webView.swipeRefreshLayout?.isEnabled = false
        webView.swipeRefreshLayout?.isRefreshing = false
        val context = webView.mContext
        if (context != null) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var isOnline = false
            connectivityManager.run {
                val network = connectivityManager.activeNetwork
                if (network != null ) {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                    // Only Wi-Fi or cellular transports count as online, so other transports such
                    // as Ethernet show the offline view.
                    if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR))) {
                        isOnline = true
                    }
                }

            }


            if (isOnline) {
                webView.hideNoInternetView()
                webView.browser?.reload()
            } else {
                webView.showNoInternetView()
            }
        }
        webView.swipeRefreshLayout?.isEnabled = true

    }

    override fun onMapLongClick(latLng: LatLng) {
        val mapApplier = owner as MapApplier
        // Forwards to the map's current long-click handler.
        mapApplier.clickListeners.onMapLongClick.value.invoke(latLng)
    }
}
