// Stands for the shrinker's lambda group c2_2 (placed in appcompat's package); body 5 is the main-thread part of
// JsBridge.handleClose(): the page closes its window, so the web page is left as by its back button.
package androidx.appcompat.widget

import app.webview.JsBridge
import com.appmysite.baselibrary.titlebar.AMSTitleBar.ButtonType

class c2_2(private val bridge: JsBridge, val id: Int) : Runnable {
    override fun run() {
        bridge.browser.host?.webViewListener?.onLeftButton(ButtonType.BACK)
    }
}
