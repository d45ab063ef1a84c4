/*
 * Handles popup menu clicks for the web view. The items copy the page URL, reload the page, open
 * it in an external browser, or share it. Handled ids return true and other ids return false, so
 * the menu can treat them as not handled here.
 */
package app.webview

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.Toast

import app.jalvovan.android.R

import com.appmysite.baselibrary.webview.AMSWebView

class MenuItemHandler(val webView: AMSWebView) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?): Boolean {

        // A null item matches no id and goes to the else branch, which returns false.
        when(item?.itemId){
            R.id.link -> {
                val clipboard = webView.mContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData =
                    ClipData.newPlainText("Copied Text", webView.pageUrl ?: "")
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    webView.mContext, "Linked copied to clipboard", Toast
                        .LENGTH_SHORT
                ).show()
            }
            R.id.refresh -> {
                try {
                    // Prefers the browser's live URL and stores it as currentUrl. When it is null
                    // or empty, the reload goes to pageUrl instead.
                    val url = webView.browser?.currentUrl
                    webView.currentUrl = url
                    if (url == null || url == "") {
                        // When pageUrl is null too, nothing is loaded.
                        webView.pageUrl?.let { webView.loadUrl(it) }
                    }
                    else{
                        webView.currentUrl?.let { webView.loadUrl(it) }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            R.id.browser -> {
                try{
                    val url = webView.pageUrl
                    // A null URL does nothing. A URL that no app handles throws, and the exception
                    // is caught and printed.
                    if(url != null) {
                        webView.mContext?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            R.id.share -> {
                val intent = Intent(Intent.ACTION_SEND)
                // Lets the share target open as its own document in recents.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                intent.type = "text/plain"
                // A null pageUrl shares an empty string.
                intent.putExtra(Intent.EXTRA_TEXT, webView.pageUrl?:"" )
                try {
                    // The chooser asks the user which app receives the text.
                    webView.mContext?.startActivity(Intent.createChooser(intent, "Share via"))
                } catch (ex: ActivityNotFoundException) {
                    webView.mContext?.startActivity(Intent.createChooser(intent, "Share via"))
                }
            }
            else -> return false
        }
        return true
    }
}
