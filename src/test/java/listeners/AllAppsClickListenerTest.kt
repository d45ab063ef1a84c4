/*
 * Launches the app as a returning user with an admin token set and moves on to Home. It clicks
 * img_all_apps and works inside the latest dialog: it waits for three app names, then types into
 * the AMSMyAppsView search field. It checks the list narrowed, taps one result, and reads the
 * selection from the view's listener.
 */
package listeners

import app.jalvovan.android.R
import app.jalvovan.android.Screens
import com.appmysite.baselibrary.myapp.AMSMyAppsView
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The "my apps" job: Home's all-apps icon lists the signed-in admin's apps, a search narrows them, a tap selects one. */
@RunWith(RobolectricTestRunner::class)
class AllAppsClickListenerTest {
    @Test
    fun listsTheAppsSearchNarrowsThemAndATapSelectsTheRightOne() {
        val server = Screens.server()
        try {
            Screens.returning()
            // The token is set directly on AppConfig instead of through the sign-in flow.
            AppConfig.adminToken = "admin-42"
            val home = Screens.next(Screens.launch())
            home.requireViewById<android.view.View>(R.id.img_all_apps).performClick()
            val root = ShadowDialog.getLatestDialog().window!!.decorView
            assertTrue(Screens.waitFor { Screens.texts(root).containsAll(listOf("Corner Bakery", "City Runners", "Bakery Supplies")) })
            // The AMSMyAppsView is the first child of the dialog's content frame, which gives the
            // test its search field and listener.
            val view = root.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as AMSMyAppsView
            view.searchField.setText("bakery")
            // "bakery" in lower case still keeps "Corner Bakery" and "Bakery Supplies", as the
            // next assertion checks, so the filter ignores case.
            assertTrue(Screens.waitFor { "City Runners" !in Screens.texts(root) })
            assertTrue(Screens.texts(root).containsAll(listOf("Corner Bakery", "Bakery Supplies")))
            Screens.tap(root, "Bakery Supplies")
            // The listener is cast to MyAppsCallbacks to read which app the tap selected.
            assertEquals(103, (view.listener as AllAppsClickListener.MyAppsCallbacks).selected!!.appId)
            // Selecting an app also closes the dialog.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        } finally {
            server.stop()
        }
    }
}
