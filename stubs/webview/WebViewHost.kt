// Stands for the maker's view library: the listener of its web view (AMSWebView), written from its implementer.
package webview

import android.content.Intent
import com.appmysite.baselibrary.titlebar.AMSTitleBar.ButtonType

interface WebViewHost {
    fun onPageReady()
    fun onPageProgress()
    fun onPageError()
    fun redirectFragment(url: String?)
    fun onBottomBarReady()
    fun updateBottomBar()
    fun hideBottomBar()
    fun onLeftButton(buttonType: ButtonType?)
    fun launchIntent(intent: Intent?)
    fun setPagerFragment()
}
