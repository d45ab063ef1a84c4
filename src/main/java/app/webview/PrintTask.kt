package app.webview

import android.content.Context
import android.print.PrintManager

/**
 * The main-thread part of JsBridge.print(): the page is handed to the system print service. [id] is the task's
 * number among the bridge's main-thread tasks.
 */
class PrintTask(private val bridge: JsBridge, val id: Int) : Runnable {
    override fun run() {
        val browser = bridge.browser
        // A page with no title still needs a job name, and this same name labels the print
        // adapter.
        val job = browser.title ?: "Document"
        (browser.context.getSystemService(Context.PRINT_SERVICE) as PrintManager).print(job, browser.createPrintDocumentAdapter(job), null)
    }
}
