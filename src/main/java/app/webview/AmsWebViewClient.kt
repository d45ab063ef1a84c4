package app.webview

import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.appmysite.baselibrary.webview.AMSSimpleWebView

/**
 * A custom WebViewClient for AMS-specific WebView behavior.
 *
 * This client handles URL overriding, page loading events, and unhandled key events. It extends the standard WebViewClient
 * and overrides several methods to customize the
 * behavior of the WebView.
 *
 * @param webView The [AMSSimpleWebView] whose loading view is shown
 * while pages load.
 */
class AmsWebViewClient(private val webView: AMSSimpleWebView) : WebViewClient() {

    /**
     * Every navigation is loaded in this same view with the loading view shown. Returning true
     * stops the WebView from handling it itself.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        webView.loadingView!!.visibility = View.VISIBLE
        // A null view, request or URL throws here.
        view!!.loadUrl(request!!.url!!.toString())
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Shown on every page start. AmsChromeClient hides it at 100% progress.
        webView.loadingView!!.visibility = View.VISIBLE
    }

    /**
     * Unhandled key events are ignored here.
     */
    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {

    }


}
