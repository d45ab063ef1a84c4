/*
 * Callbacks from the web view to its host: back, home, title bar buttons, keyboard open and close,
 * intents, share, refresh, close and received page titles.
 */
package app.webview

import android.content.Intent

import com.appmysite.baselibrary.titlebar.AMSTitleBar

interface AmsWebListener {
    fun onBack()
    fun onHome()

    fun onTitleBarButtonClick(type: AMSTitleBar.ButtonType?)
    fun onKeyboardClosed()
    fun onKeyboardOpened()
    fun launchIntent(intent: Intent?)

    fun onShare()

    fun onRefresh()

    fun onClose()

    fun onTitleReceived(title: String?)
}
