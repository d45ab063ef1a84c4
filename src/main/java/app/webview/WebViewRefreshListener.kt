/*
 * Handles swipe-to-refresh. It clears the spinner at once and disables swiping during a
 * connectivity check. It reloads the browser only when the active network has Wi-Fi or cellular
 * transport, otherwise it shows the no-internet view. Swiping is enabled again afterwards.
 */
package app.webview

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.appmysite.baselibrary.webview.AMSWebView

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Swipe-refresh callback of a web view; owner must be that AMSWebView, or the cast throws
 * ClassCastException.
 */
class WebViewRefreshListener(private val owner: Any) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val webView = owner as AMSWebView
        webView.swipeRefreshLayout?.isEnabled = false
        webView.swipeRefreshLayout?.isRefreshing = false
        val context = webView.mContext
        // Without a context, no check or reload runs, but swiping is still re-enabled below.
        if (context != null) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var isOnline = false
            connectivityManager.run {
                val network = connectivityManager.activeNetwork
                // No active network leaves isOnline false.
                if (network != null ) {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                    // Only Wi-Fi and cellular count; other transports such as ethernet are treated
                    // as offline.
                    if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR))) {
                        isOnline = true
                    }
                }

            }


            if (isOnline) {
                // The no-internet view is hidden before the reload so the page is visible.
                webView.hideNoInternetView()
                webView.browser?.reload()
            } else {
                webView.showNoInternetView()
            }
        }
        // Runs on every path, including when the context is null.
        webView.swipeRefreshLayout?.isEnabled = true

    }
}
