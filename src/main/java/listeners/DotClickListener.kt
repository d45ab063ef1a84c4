package listeners

import android.view.View
import app.jalvovan.android.ui.activities.GalleryActivity

/** An indicator dot of the gallery: shows the image at its position. */
class DotClickListener(private val activity: GalleryActivity, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The dot's position is used directly as the pager's page index.
        activity.getViewPager().currentItem = position
    }
}
