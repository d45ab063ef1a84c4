package runnables

import android.content.Intent
import app.callbacks.LaunchFragment
import app.jalvovan.android.ui.activities.HomeActivity

/** Posted by LaunchFragment when no picker or consent screen is due: after the delay it opens Home and closes the launcher. */
class LaunchRunnable(private val fragment: LaunchFragment, private val flag: Int) : Runnable {
    override fun run() {
        // The fragment may be detached when the delay ends; then nothing opens.
        val activity = fragment.activity ?: return
        activity.startActivity(Intent(activity, HomeActivity::class.java))
        // Finishing the launcher means Back from Home does not return to it.
        activity.finish()
    }
}
