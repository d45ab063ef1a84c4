package listeners

import android.view.View
import app.jalvovan.android.ui.activities.GalleryActivity

/** The gallery's close button: leaves the gallery. */
class CloseClickListener(private val activity: GalleryActivity, private val action: Int) : View.OnClickListener {
    /**
     * Finishing shows again whichever screen is below the gallery in the task.
     */
    override fun onClick(v: View) = activity.finish()
}
