// Stands for the maker's view library: the WebView inside its web view (AMSWebView), written from its
// callers. It keeps what the page asked for (a location permission, a file) until the answer comes.
// Pages reach the app through the project's JsBridge, as window.AMSBridge.
package com.appmysite.baselibrary.webview

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebView
import app.webview.JsBridge

@SuppressLint("SetJavaScriptEnabled")
class AMSBrowser @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    val appContext: Context? = context.applicationContext
    /** The URL the browser is on, kept as each page starts. */
    var currentUrl: String? = null
    var geolocationOrigin: String? = null
    var geolocationCallback: GeolocationPermissions.Callback? = null
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /** Where a photo taken for a file request is saved; this stand-in offers no camera, so it stays null. */
    var cameraPhotoPath: String? = null
    /** The web view it is shown in, whose listener the page's bridge calls reach. */
    var host: AMSWebView? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.setGeolocationEnabled(true)
        settings.setSupportMultipleWindows(true)
        addJavascriptInterface(JsBridge(this), "AMSBridge")
    }
}
