package app.pagelist

import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.images.ImageAssets
import cd.k1_2
import com.appmysite.baselibrary.custompages.AMSCustomCategoryListView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * One callback object serving several owners; each method casts owner to the type it expects, so a
 * wrong owner fails with a cast error.
 */
class CategoryListCallbacks(
    private val owner: Any
) : SwipeRefreshLayout.OnRefreshListener,
    aa.b_2.a_2,
    z9.u_2.a_2,
    GoogleMap.OnInfoWindowClickListener {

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
            } else {
                // Offline shows the no-internet image and hides the list instead of refreshing.
                imgTimeout?.setImageResource(ImageAssets.getNoInternetImage())
                imgTimeout?.visibility = 0
                pageItemsRecycler.visibility = 8
            }
        }
    }

    override fun b(): Any? {
        return (owner as z9.c_2).g()
    }

    override fun apply(input: Any?): Any? {
        val store = owner as z9.u_2
        val database = input as SQLiteDatabase
        // Clears dropped-event records, then stamps the upload time from store.m; runs on the
        // given database and returns null.
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.m.a()).execute()
        return null
    }

    override fun onInfoWindowClick(marker: Marker) {
        val applier = owner as cd.x_2
        var onMarkerClickListener: Function1<Marker, Any?>? = null
        // Scans the markers; a matching k1_2 wins and stops the scan, while each cd.u_2 seen
        // overwrites the listener, so the last one counts if none matches.
        for (next in applier.e as ArrayList<cd.a0_2>) {
            if (next is k1_2) {
                if (next.b == marker) {
                    onMarkerClickListener = next.e
                    break
                }
            }

            if (next is cd.u_2) {
                onMarkerClickListener = next.f.getValue() as Function1<Marker, Any?>?
            }
        }

        onMarkerClickListener?.invoke(marker)
    }
}
