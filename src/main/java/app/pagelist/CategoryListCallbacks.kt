package app.pagelist

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.theme.AppColors as ImageAssets
import com.appmysite.baselibrary.custompages.AMSCustomCategoryListView

/**
 * Swipe-refresh callback of a category list view; owner must be that view, or the cast fails.
 */
class CategoryListCallbacks(
    private val owner: Any
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        with(owner as AMSCustomCategoryListView) {
            // The spinner is stopped first, whatever the network state turns out to be.
            swipeRefreshLayout!!.setRefreshing(false)
            if (run {
                    val cm = viewContext!!
                        .getSystemService("connectivity") as ConnectivityManager
                    // Counts the network as usable only when its transport is Wi-Fi or cellular; no
                    // active network or no capabilities means offline.
                    cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
                        ?.let {
                            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        } == true
                }) {
                imgTimeout?.visibility = View.GONE
                pageItemsRecycler.visibility = View.VISIBLE
            } else {
                // Offline shows the no-internet image and hides the list instead of refreshing.
                imgTimeout?.setImageResource(ImageAssets.getNoInternetImage())
                imgTimeout?.visibility = View.VISIBLE
                pageItemsRecycler.visibility = View.GONE
            }
        }
    }
}

