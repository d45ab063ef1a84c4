package app.webview

import com.appmysite.baselibrary.webview.AMSBrowser

/**
 * A form the page submits through the bridge, on the main thread: [value] (the encoded form data) is posted to
 * [name] (the form's action URL) in the browser. [id] is the task's number among the bridge's main-thread tasks.
 */
class FormSubmitTask(private val browser: AMSBrowser, private val name: String, private val value: String, val id: Int) : Runnable {
    override fun run() {
        // toByteArray() encodes with UTF-8, Kotlin's default, and postUrl sends those bytes as the
        // POST body.
        browser.postUrl(name, value.toByteArray())
    }
}
