package tasks

import app.webview.JsBridge

/**
 * The page's window.open, on the main thread: the URL opens as a new web page, as a link to a new window does.
 * [id] is the task's number among the bridge's main-thread tasks.
 */
class WindowOpenTask(val id: Int, private val bridge: JsBridge, private val url: String?) : Runnable {
    override fun run() {
        // Without a host or listener the URL is dropped; a null URL is passed on unchanged.
        bridge.browser.host?.webViewListener?.redirectFragment(url)
    }
}
