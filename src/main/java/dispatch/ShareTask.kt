package dispatch

import android.content.Intent
import app.webview.JsBridge

/**
 * The page's share request, on the main thread: [data] goes to the system share sheet.
 * [id] is the task's number among the bridge's main-thread tasks.
 */
class ShareTask(val id: Int, private val data: String, private val bridge: JsBridge) : Runnable {
    override fun run() {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, data)
        // The chooser asks each time which app receives the text, even when a default app is set.
        bridge.browser.context.startActivity(Intent.createChooser(intent, "Share via"))
    }
}
