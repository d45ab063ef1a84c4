// Stands for the maker's view library: its plain web view, written from its callers. A WebView under
// pull-to-refresh with a loading indicator over it, which the project's app/webview clients show and
// hide; a pull reloads the page (app/pagelist/RefreshActionListener).
package com.appmysite.baselibrary.webview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.pagelist.RefreshActionListener
import app.webview.AmsChromeClient
import app.webview.AmsWebViewClient

class AMSSimpleWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var swipeRefreshLayout: SwipeRefreshLayout? = SwipeRefreshLayout(context)
    var webView: WebView? = WebView(context)
    var loadingView: View? = ProgressBar(context)

    init {
        swipeRefreshLayout!!.addView(webView)
        addView(swipeRefreshLayout)
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        webView!!.webViewClient = AmsWebViewClient(this)
        webView!!.webChromeClient = AmsChromeClient(this)
        swipeRefreshLayout!!.setOnRefreshListener(RefreshActionListener(this, 1))
    }
}
