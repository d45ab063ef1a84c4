/*
 * Exposes methods to page JavaScript. Each method logs the call and posts a task to the main
 * looper, because JavaScript interface methods run off the UI thread. Each task gets its own
 * numeric code together with this bridge or the browser.
 */
package app.webview

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

import com.appmysite.baselibrary.webview.AMSBrowser

import dispatch.ShareTask
import logging.AppLog
import tasks.WindowOpenTask

class JsBridge(val browser: AMSBrowser) {

    /**
     * Taken from the browser when the bridge is built.
     */
    private val context = browser.appContext

    @JavascriptInterface
    fun onWindowOpen(name: String?, specs: String?) {
        AppLog.log("Base Library", "Open------------- $name")
        // The specs argument is logged nowhere and is not passed on; only the name reaches the
        // task.
        Handler(Looper.getMainLooper()).post(WindowOpenTask(2, this, name))
    }

    @JavascriptInterface
    fun onFormSubmit(name: String?, value: String?) {
        AppLog.log("Base Library", "Interface-------- $name----------$value")
        // A form submit is posted only when both name and value are present.
        if (value != null && name != null) {
            Handler(Looper.getMainLooper()).post(FormSubmitTask(browser, name, value, 0))
        }
    }

    @JavascriptInterface
    fun print() {
        AppLog.log("Base Library", "Print-------------")
        Handler(Looper.getMainLooper()).post(PrintTask(this, 3))
    }


    @JavascriptInterface
    fun handleClose() {
        AppLog.log("Base Library", "Close------------- ")
        Handler(Looper.getMainLooper()).post(CloseWindowTask(this, 5))
    }


    @JavascriptInterface
    fun handleShare(data: String?) {
        AppLog.log("Base Library", "Share------------- $data ")
        // Nothing is shared for null or the literal text "undefined", which is what JavaScript
        // gives when undefined is turned into a string.
        if (data != null && data != "undefined") {
            Handler(Looper.getMainLooper()).post(ShareTask(1, data, this))
        }
    }
}
