/*
 * Close-button handler for FullViewFragment, used as a Compose onClick, which calls HomeActivity
 * methods on the fragment's activity and does nothing under other activities.
 */
package app.callbacks

import app.jalvovan.android.ui.activities.HomeActivity
import logging.AppLog

class RemoveFragmentAction(private val fragment: FullViewFragment) : () -> Unit {
    override fun invoke() {
        (fragment.activity as? HomeActivity)?.updateBottomBarVisibility()
        try {
            // The isAdded check guards requireActivity; any other exception is printed and
            // ignored.
            if (fragment.isAdded) {
                AppLog.log("CustomApp", "Inside Remove")
                if (fragment.requireActivity() is HomeActivity) {

                    (fragment.requireActivity() as HomeActivity).setPagerFragment(fragment)

                }
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }
    }

}
