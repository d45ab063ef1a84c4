/*
 * Routes three callbacks through one holder whose single target is cast to a different type in
 * each: a Ref.IntRef for window insets, a SplashFragment for task failure, and an
 * AMSCustomPageListView for pull-to-refresh. A holder built with any other target type throws
 * ClassCastException when that callback fires. The insets callback writes the system bar sizes
 * into shared ThemeManager and ThemeConfig state. The refresh callback checks connectivity and
 * switches the list view between its content and its no-network image.
 */
package app.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.appmysite.baselibrary.custompages.AMSCustomPageListView
import com.google.android.gms.tasks.OnFailureListener
import kotlin.jvm.internal.Ref
import app.theme.ThemeManager
import app.theme.AppColors
import app.theme.ThemeConfig

// Dispatches the window-insets, task-failure and swipe-refresh callbacks to the wrapped target
class CallbackHolder(val target: Any) :
    OnApplyWindowInsetsListener,
    OnFailureListener,
    SwipeRefreshLayout.OnRefreshListener {

    // ── OnApplyWindowInsetsListener ─────────────────────────────────────
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The caller reads the top inset back from this IntRef, because the view gets no top
        // padding.
        val topInset = target as Ref.IntRef
        val systemBarInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )


        // Example: insets left 0, top 63, right 0, bottom 126 store 63 in the ref and pad the view
        // to (0, 0, 0, 126), so content runs under the status bar but clears the navigation bar.
        topInset.element = systemBarInsets.top
        view.setPadding(
            systemBarInsets.left,
            0,
            systemBarInsets.right,
            systemBarInsets.bottom
        )
        ThemeManager.statusBarHeight = topInset.element.toFloat()
        ThemeConfig.defaultTextSize = ThemeManager.statusBarHeight
        ThemeManager.navigationBarHeight = systemBarInsets.bottom
        ThemeConfig.navigationBarHeight = systemBarInsets.bottom

        // Returning CONSUMED stops the insets from being passed on to child views, so they do not
        // pad for the bars again.
        return WindowInsetsCompat.CONSUMED

    }

    // ── OnFailureListener ──────────────────────────────────────────────
    override fun onFailure(e: Exception) {
        // A failed task still moves the splash on to its next screen, so startup does not stall.
        val splash = target as SplashFragment
        e.printStackTrace()
        splash.decideNextScreen()
    }

    // ── SwipeRefreshLayout.OnRefreshListener ──────────────────────
    override fun onRefresh() {
        val pageListView = target as AMSCustomPageListView
        // The spinner is stopped at once, because the check below is synchronous and does not
        // reload anything.
        pageListView.swipeRefreshLayout!!.isRefreshing = false

        val connectivityManager =
            pageListView.pageContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var connected = false
        // Only an active network with a Wi-Fi or cellular transport counts as connected. Null
        // capabilities or any other transport leave this false.
        val activeNetwork = connectivityManager.activeNetwork
        if (activeNetwork != null) {
                connected = connectivityManager.getNetworkCapabilities(activeNetwork)
                    ?.let { it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || it.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    )
                    } ?: false
        }

        if (connected) {
            pageListView.noNetworkImage?.visibility = View.GONE
            pageListView.pageItemsRecycler.visibility = View.VISIBLE
            pageListView.pageListener?.onShowContent()

        } else {
            pageListView.noNetworkImage?.setImageResource(AppColors.getNoInternetImage())
            pageListView.noNetworkImage?.visibility = View.VISIBLE
            pageListView.pageItemsRecycler.visibility = View.GONE
        }
    }

}
