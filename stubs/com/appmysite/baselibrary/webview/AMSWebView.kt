// Stands for the maker's view library: its web view screen, written from its callers. A title bar with an
// overflow menu (the project's MenuItemHandler), ad slots above and below, and a browser under
// pull-to-refresh; page events go to its listener.
package com.appmysite.baselibrary.webview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.jalvovan.android.R
import app.webview.AmsWebListener
import config.WebViewConfig
import app.webview.MenuItemHandler
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.titlebar.AMSTitleBar.ButtonType
import titlebar.TitleBarListener
import webview.WebViewHost

class AMSWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var webViewListener: WebViewHost? = null
    var amsWebListener: AmsWebListener? = null
    val mContext: Context? = context
    val titleBar = AMSTitleBar(context)
    private val moreButton = TextView(context).apply { text = "More"; contentDescription = "More" }
    private val topAdView = LinearLayout(context)
    private val bottomAdView = LinearLayout(context)
    var swipeRefreshLayout: SwipeRefreshLayout? = SwipeRefreshLayout(context)
    var browser: AMSBrowser? = AMSBrowser(context)
    private val noInternetView = TextView(context).apply { text = "No internet connection"; visibility = GONE }
    /** The URL the view was asked to show, and the one it is on. */
    var pageUrl: String? = null
    var currentUrl: String? = null
    var isKeyboardOpen = false
    var bottomPadding = 0
    var scrollListenerEnabled = false
    var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    /** The view that scrolls: the browser. */
    val scrollView: View? get() = browser
    var config: WebViewConfig? = null
        private set

    init {
        orientation = VERTICAL
        val top = LinearLayout(context)
        top.addView(titleBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        top.addView(moreButton)
        addView(top)
        moreButton.setOnClickListener {
            PopupMenu(context, moreButton).apply {
                inflate(R.menu.ams_web_view_menu)
                setOnMenuItemClickListener(MenuItemHandler(this@AMSWebView))
            }.show()
        }
        addView(topAdView)
        addView(noInternetView)
        swipeRefreshLayout!!.addView(browser)
        addView(swipeRefreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(bottomAdView)
        titleBar.setLeftButton(ButtonType.BACK)
        titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onLeftButtonClick(buttonType: ButtonType) {
                val b = browser
                if (buttonType == ButtonType.BACK && b != null && b.canGoBack()) b.goBack() else webViewListener?.onLeftButton(buttonType)
            }
            override fun onRightButtonClick(titleBarEvent: AMSTitleBar.TitleBarEvent) {}
        })
        swipeRefreshLayout!!.setOnRefreshListener {
            swipeRefreshLayout?.isRefreshing = false
            browser?.reload()
        }
        browser!!.host = this
        browser!!.webViewClient = Client()
        browser!!.webChromeClient = ChromeClient()
    }

    fun getTopAdView(): LinearLayout = topAdView

    fun getBottomAdView(): LinearLayout = bottomAdView

    fun setLeftButton(buttonType: ButtonType) = titleBar.setLeftButton(buttonType)

    fun loadUrl(url: String) {
        pageUrl = url
        currentUrl = url
        hideNoInternetView()
        browser?.loadUrl(url)
    }

    /** Applies what this view shows of [config]: pull to refresh, pinch zoom, the code version mark, the custom title. */
    fun setConfig(config: WebViewConfig) {
        this.config = config
        swipeRefreshLayout?.isEnabled = config.pullToRefresh
        browser?.settings?.apply {
            setSupportZoom(config.enablePinchToZoom == 1)
            builtInZoomControls = config.enablePinchToZoom == 1
            displayZoomControls = false
            if (config.appendCodeVersion.isNotEmpty()) userAgentString = "$userAgentString ${config.appendCodeVersion}"
        }
        if (config.showCustomTitle) titleBar.setTitleBarHeading(config.customTitle)
    }

    fun showNoInternetView() {
        noInternetView.visibility = VISIBLE
        swipeRefreshLayout?.visibility = GONE
    }

    fun hideNoInternetView() {
        noInternetView.visibility = GONE
        swipeRefreshLayout?.visibility = VISIBLE
    }

    fun disableScrollBehavior() {
        scrollListenerEnabled = false
        scrollChangedListener?.let { browser?.viewTreeObserver?.removeOnScrollChangedListener(it) }
    }

    private inner class Client : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val scheme = request.url.scheme
            if (scheme == "http" || scheme == "https") return false
            webViewListener?.launchIntent(Intent(Intent.ACTION_VIEW, request.url))
            return true
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            browser?.currentUrl = url
            currentUrl = url
            webViewListener?.onPageProgress()
        }

        override fun onPageFinished(view: WebView, url: String?) {
            view.title?.let { titleBar.setTitleBarHeading(it) }
            webViewListener?.onPageReady()
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (request.isForMainFrame) webViewListener?.onPageError()
        }
    }

    private inner class ChromeClient : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
            browser?.geolocationOrigin = origin
            browser?.geolocationCallback = callback
            activity()?.let { ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), GEOLOCATION_REQUEST) }
        }

        override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
            browser?.filePathCallback?.onReceiveValue(null)
            browser?.filePathCallback = callback
            webViewListener?.launchIntent(params.createIntent())
            return true
        }

        /** A link that opens a new window opens as a new web page through the listener. */
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            val target = WebView(view.context)
            target.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(v: WebView, request: WebResourceRequest): Boolean {
                    webViewListener?.redirectFragment(request.url.toString())
                    target.destroy()
                    return true
                }
            }
            (resultMsg.obj as WebView.WebViewTransport).webView = target
            resultMsg.sendToTarget()
            return true
        }
    }

    private fun activity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    companion object {
        /** The request code of the location permission, which the activity hands back to the page's fragment. */
        const val GEOLOCATION_REQUEST = 54
    }
}
