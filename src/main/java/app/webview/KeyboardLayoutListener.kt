/*
 * Detects the soft keyboard from global layout changes and pads the root view so the page stays
 * above it. The gap is the root height minus the bottom of the visible frame, and a gap above 15%
 * of the root height counts as open. While the keyboard is closed, the gap is stored in the shared
 * IntRef as a baseline. The isKeyboardOpen flag makes each open or close notify, pad and scroll
 * only once per change.
 */
package app.webview

import android.graphics.Rect
import android.view.ViewTreeObserver

import com.appmysite.baselibrary.webview.AMSWebView

import kotlin.jvm.internal.Ref

import logging.AppLog
import app.theme.ThemeConfig

class KeyboardLayoutListener(private val webView: AMSWebView, private val keyboardHeight: Ref.IntRef) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        try {
            val visibleFrame = Rect()
            webView.rootView.getWindowVisibleDisplayFrame(visibleFrame)

            val screenHeight: Int = webView.rootView.height

            // Example: root height 2000 and visible bottom 1100 give 900, above 300, so the
            // keyboard counts as open.
            val keypadHeight = screenHeight - visibleFrame.bottom

            // The baseline is only updated while the keyboard is closed, so it holds the gap of
            // bars alone, e.g. 100.
            if (!(keypadHeight > screenHeight * 0.15) && !webView.isKeyboardOpen) {
                keyboardHeight.element = screenHeight - visibleFrame.bottom
            }

            if (keypadHeight > screenHeight * 0.15) {
                if (webView.browser != null && !webView.isKeyboardOpen) {
                    if (webView.amsWebListener != null) {
                        webView.amsWebListener?.onKeyboardOpened()
                    }
                    webView.isKeyboardOpen = true
                    // Padding is the keyboard gap minus the baseline and the navigation bar height, for
                    // example 900 - 100 - navigationBarHeight.
                    val keyboardHeightFinal =
                        (keypadHeight - keyboardHeight.element) - ThemeConfig.navigationBarHeight
                    AppLog.log("KeyBoardOpenedWebView", "$keypadHeight-${visibleFrame.bottom}")
                    AppLog.log("KeyBoardOpenedWebView", "${screenHeight}-${webView.rootView.height}- ${webView.bottomPadding}")

                    webView.rootView.setPadding(0, 0, 0, keyboardHeightFinal)
                    webView.rootView.fitsSystemWindows = true
                    // Scrolls the focused field to the middle of the now smaller visible area.
                    webView.browser?.evaluateJavascript(
                        "if (document.activeElement) { document.activeElement.scrollIntoView({behavior: \"smooth\", block: \"center\", inline: \"nearest\"}); }",
                        null
                    )
                }
            } else {

                if (webView.isKeyboardOpen) {
                    if(webView.amsWebListener != null){
                        webView.amsWebListener?.onKeyboardClosed()
                    }
                    webView.isKeyboardOpen = false
                    // Restores the view's own bottom padding rather than zero.
                    webView.rootView.setPadding(0, 0, 0, webView.bottomPadding)

                }
            }
        }catch (e: Exception){
            // Any failure here is printed and the layout pass goes on.
            e.printStackTrace()
        }
    }
}
