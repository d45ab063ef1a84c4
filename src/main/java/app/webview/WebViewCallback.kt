/*
 * Callbacks between a web view screen and its host: lifecycle, back, intents, full-screen custom
 * views, reload, page ready, resource requests and URL opening.
 */
package app.webview

import android.content.Intent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView

interface WebViewCallback {
    fun onBackPressed()
    fun onIntent(intent: Intent)
    fun showCustomView(view: View)
    fun hideCustomView()
    fun onStop()
    fun onResume()
    fun onPause()

    fun onReload()

    fun onPageReady()

    fun attachWebView(webView: WebView)

    fun onResourceRequest(request: WebResourceRequest?)

    fun openUrl(url: String)
}
