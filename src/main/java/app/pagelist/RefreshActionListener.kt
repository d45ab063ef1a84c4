/*
 * Swipe-refresh handler shared by two views and chosen by kind: 0 treats owner as a page detail
 * view, and any other value treats it as a simple web view; the cast throws if owner is the other
 * type. The detail branch stops the spinner, shows or hides the timeout image by network state and
 * asks the listener to show content. The web branch stops the spinner, shows the loading view and
 * reloads the page.
 */
package app.pagelist

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.appmysite.baselibrary.custompages.AMSPageDetailView
import com.appmysite.baselibrary.webview.AMSSimpleWebView

class RefreshActionListener(
    private val owner: Any,
    private val kind: Int
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (this.kind) {
            0 -> {
                val pageDetailView = owner as AMSPageDetailView
                // Swiping stays disabled until onShowContent has returned, and is enabled again
                // below.
                pageDetailView.swipeRefreshLayout?.isEnabled = false
                pageDetailView.swipeRefreshLayout?.setRefreshing(false)
                val context: Context = pageDetailView.viewContext!!
                var isNetworkAvailable = false
                var connectivityManager =
                    context.getSystemService("connectivity") as ConnectivityManager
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
                // Example: an active network with only an ethernet transport leaves
                // isNetworkAvailable false, so the timeout is shown.
                if (isNetworkAvailable) {
                    pageDetailView.imgTimeout.visibility = View.GONE
                } else {
                    pageDetailView.showTimeout()
                }

                // Called in both network cases, so the listener also hears about an offline
                // refresh.
                val listener: PageViewCallbacks? = pageDetailView.listener
                listener?.onShowContent()
                pageDetailView.swipeRefreshLayout?.isEnabled = true
                return
            }
            else -> {
                val simpleWebView: AMSSimpleWebView =
                    owner as AMSSimpleWebView
                val swipeRefreshLayout =
                    simpleWebView.swipeRefreshLayout!!
                swipeRefreshLayout.setRefreshing(false)
                val view =
                    simpleWebView.loadingView!!
                view.visibility = View.VISIBLE
                // The loading view is made visible before the reload, and this branch does not
                // hide it again.
                simpleWebView.webView!!.reload()
            }
        }
    }
}
