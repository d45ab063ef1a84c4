package app.pagelist

import android.net.ConnectivityManager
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
                    // Counts the network as usable only when its transport is Wi-Fi (1) or
                    // cellular (0); no active network or no capabilities means offline.
                    cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
                        ?.let {
                            it.hasTransport(1) || it.hasTransport(0)
                        } == true
                }) {
                imgTimeout?.visibility = 8
                pageItemsRecycler.visibility = 0
            } else {
                // Offline shows the no-internet image and hides the list instead of refreshing.
                imgTimeout?.setImageResource(ImageAssets.getNoInternetImage())
                imgTimeout?.visibility = 0
                pageItemsRecycler.visibility = 8
            }
        }
    }
}

