// Stands for the shrinker's lambda group n_2 (placed in emoji2's package); body 3 is the main-thread part of
// JsBridge.print(): the page is handed to the system print service.
package androidx.emoji2.text

import android.content.Context
import android.print.PrintManager
import app.webview.JsBridge

class n_2(private val bridge: JsBridge, val id: Int) : Runnable {
    override fun run() {
        val browser = bridge.browser
        val job = browser.title ?: "Document"
        (browser.context.getSystemService(Context.PRINT_SERVICE) as PrintManager).print(job, browser.createPrintDocumentAdapter(job), null)
    }
}
