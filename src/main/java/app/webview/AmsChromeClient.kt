/*
 * Chrome client for the web view that hides its loading view once page progress reaches 100. Focus
 * requests and console messages are passed to the default handling.
 */
package app.webview

import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.appmysite.baselibrary.webview.AMSSimpleWebView

class AmsChromeClient(private val webView: AMSSimpleWebView) : WebChromeClient() {

    override fun onRequestFocus(view: WebView?) {
        super.onRequestFocus(view)
    }


    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)

        // Only full progress hides the view. A null loading view throws at !!, and the exception
        // is caught and printed, so the page load goes on.
        if (newProgress == 100) {
            try {
                webView.loadingView!!.visibility = View.GONE

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }

}
