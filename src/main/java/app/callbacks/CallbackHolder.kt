package app.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.appmysite.baselibrary.custompages.AMSCustomPageListView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import io.sentry.i3_2
import io.sentry.q1_2
import io.sentry.r1_2
import io.sentry.t0_2
import io.sentry.u0_2
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import kotlin.math.pow
import cd.k1_2
import cd.x_2
import cd.u_2
import cd.e0_2
import hh.n_2
import aa.b_2
import yc.l0_2
import a4.ThemeManager
import app.theme.AppColors
import app.theme.ThemeConfig

// Dispatches several callback interfaces to the wrapped target
class CallbackHolder(val target: Any) :
    n_2.b_2,
    l1.i_2,
    t0_2.b_2,
    OnApplyWindowInsetsListener,
    r1_2,
    b_2.a_2,
    OnFailureListener,
    OnCompleteListener<Any?>,
    Continuation<Any?, Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    GoogleMap.OnInfoWindowCloseListener,
    GoogleMap.OnMapLoadedCallback {

    /**
     * The interface method used depends on what the holder was created with; each cast fails if
     * target is a different type.
     */
    override fun b(): Any? = (target as z9.d_2).j()

    // Inverse of the parametric transfer curve
    override fun g(x: Double): Double {
        val s = target as l1.s_2
        // Worked example: with e = 0.04 and d = 12.92, inputs at or above 0.5168 take the power
        // branch and smaller inputs are divided by d.
        return if (x >= s.e * s.d)
            (x.pow(1.0 / s.a) - s.c) / s.b
        else
            x / s.d
    }

    override fun d(state: q1_2) {
        val priority = target as i3_2
        // The check and the call run under the same lock, so the state cannot change between them.
        synchronized(state.n) {
            if (state.b === priority) state.a()
        }
    }

    override fun f(): Any? = (target as u0_2).F()

    // ── OnApplyWindowInsetsListener ─────────────────────────────────────
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val lastInsets = target as Ref.IntRef
        val systemBarInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )


        // The top inset is recorded, but the view gets no top padding, so content is drawn under
        // the status bar.
        lastInsets.element = systemBarInsets.top
        v.setPadding(
            systemBarInsets.left,
            0,
            systemBarInsets.right,
            systemBarInsets.bottom
        )
        // The top and bottom insets are also copied into global theme fields for other views to
        // read; they are overwritten on every inset pass.
        ThemeManager.borderAlpha = lastInsets.element
        ThemeConfig.defaultTextSize = ThemeManager.borderAlpha
        ThemeManager.themeVersion = systemBarInsets.bottom
        ThemeConfig.defaultSpacing = systemBarInsets.bottom

        // Returning CONSUMED stops the insets from reaching child views, so they must not apply
        // them again.
        return WindowInsetsCompat.CONSUMED

    }

    // ── Continuation ──────────────────────────────────
    override fun then(task: Task<Any?>): Any? {
        val latch = target as CountDownLatch
        // Counts down whether the task succeeded or failed, so a waiting thread is always
        // released.
        latch.countDown()
        return null
    }

    // ── OnFailureListener ──────────────────────────────────────────────
    override fun onFailure(e: Exception) {
        val splash = target as SplashFragment
        e.printStackTrace()
        // Any failure still moves the splash on to the next screen, so a failed task cannot leave
        // the user stuck on the splash.
        splash.decideNextScreen()
    }

    // ── OnCompleteListener ─────────────────────────────────────
    override fun onComplete(task: Task<Any?>) {
        val continuation = target as l0_2.a_2
        // trySetResult is used because the task may already be complete; set would throw in that
        // case.
        continuation.b.trySetResult(null)
    }


    // ── SwipeRefreshLayout.OnRefreshListener ──────────────────────
    override fun onRefresh() {
        val ams = target as AMSCustomPageListView
        // The spinner stops right away; no reload happens here, only the connectivity check.
        ams.swipeRefreshLayout!!.isRefreshing = false

        val connectivityManager =
            ams.pageContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var result = false
        val activeNetwork = connectivityManager.activeNetwork
        if (activeNetwork != null) {
                // Only Wi-Fi or cellular count as connected; other transports such as Ethernet or
                // VPN-only are treated as offline.
                result = connectivityManager.getNetworkCapabilities(activeNetwork)
                    ?.let { it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || it.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    )
                    } ?: false
        }

        if (result) {
            ams.noNetworkImage?.visibility = View.GONE
            ams.pageListener?.hideLoading()

        } else {
            ams.noNetworkImage?.setImageResource(AppColors.getNoInternetImage())
            ams.noNetworkImage?.visibility = View.VISIBLE
            ams.pageItemsRecycler.visibility = View.GONE
        }
    }

    // ── GoogleMap.OnInfoWindowCloseListener ───────────────────────────────────
    override fun onInfoWindowClose(marker: Marker) {
        val mapController = target as x_2
        var closeListener: ((Marker) -> Unit)? = null
        // A matching k1_2 marker ends the search. A u_2 overlay sets the listener but does not
        // stop the loop, so a later match can replace it.
        for (overlay in mapController.e) {
            if (overlay is k1_2) {
                if (overlay.b == marker) {
                    closeListener = overlay.f
                    break
                }
            }

            if (overlay is u_2) {
                closeListener = overlay.g.value
            }
        }
        closeListener?.invoke(marker)
    }

    // ── GoogleMap.OnMapLoadedCallback ─────────────────────────────────────────────
    override fun onMapLoaded() {
            (target as e0_2).b.d_4.value.invoke()
    }


}
