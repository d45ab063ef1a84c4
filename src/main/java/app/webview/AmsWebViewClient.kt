package app.webview

import android.content.Intent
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
     * A web navigation is loaded in this same view with the loading view shown; any other scheme
     * (phone, mail, ...) opens the app that handles it. Returning true stops the WebView from
     * handling it itself.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // A null view, request or URL throws here.
        val url = request!!.url!!
        if (url.scheme != "http" && url.scheme != "https") {
            // No app for the link is caught and printed, and the page stays as it is.
            try {
                view!!.context.startActivity(Intent(Intent.ACTION_VIEW, url))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
        webView.loadingView!!.visibility = View.VISIBLE
        view!!.loadUrl(url.toString())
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
