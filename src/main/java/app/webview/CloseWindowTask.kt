package app.webview

import com.appmysite.baselibrary.titlebar.AMSTitleBar.ButtonType

/**
 * The main-thread part of JsBridge.handleClose(): the page closes its window, so the web page is left as by its back
 * button. [id] is the task's number among the bridge's main-thread tasks.
 */
class CloseWindowTask(private val bridge: JsBridge, val id: Int) : Runnable {
    override fun run() {
        // With no host, or a host without a listener, the close request does nothing.
        bridge.browser.host?.webViewListener?.onLeftButton(ButtonType.BACK)
    }
}
