package webview

import android.view.ViewTreeObserver
import com.appmysite.baselibrary.webview.AMSWebView

/** Pull to refresh only from the top: the refresh gesture is on while the page is scrolled to its top. */
class ScrollObserver(private val webView: AMSWebView) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        // With no browser the scroll counts as zero, so refresh stays enabled.
        webView.swipeRefreshLayout?.isEnabled = (webView.browser?.scrollY ?: 0) == 0
    }
}
