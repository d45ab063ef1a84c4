/*
 * Groups taps on a view: the first tap starts a delayMillis timer, and when it fires, one tap
 * calls onPrimaryClick, two taps call onSecondaryClick, and more call nothing.
 */
package app.bottomsheet

import android.os.Handler
import android.view.View

class DebouncedClickListener(
    var listener: OnMoreClickListener
) : View.OnClickListener {

    /**
     * Handler() binds to the creating thread's Looper, so the listener must be created on a thread
     * that has one.
     */
    val handler = Handler()
    var busy = false
    var clickCount = 0

    var delayMillis: Long = 200

    override fun onClick(v: View) {
        clickCount++
        if (!busy) {
            busy = true
            // After the delay, dispatch by how many clicks arrived in the meantime
            handler.postDelayed({
                when (clickCount) {
                    1 -> listener.onPrimaryClick(v)
                    2 -> listener.onSecondaryClick(v)
                }
                clickCount = 0
                busy = false
            }, delayMillis)
        }
    }

}
