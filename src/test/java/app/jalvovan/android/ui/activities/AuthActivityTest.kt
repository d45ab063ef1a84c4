/*
 * Exercises the admin sign-in flow against Screens.server() for HTTP and a PusherStandIn for the
 * realtime socket, with AppConfig.realtimePort pointed at the socket server. The first test fixes
 * ANDROID_ID so the sign-in URL and channel suffix can be predicted. It taps Continue twice,
 * pushes the sign-in event, then opens a second AuthActivity to log out. The second test drives
 * LoginService alone through create, two startCommand calls and destroy, counting open connections
 * at each step.
 */
package app.jalvovan.android.ui.activities

import android.content.Intent
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.WorkManager
import app.callbacks.GettingStartedFragment
import app.jalvovan.android.R
import app.jalvovan.android.Screens
import app.jalvovan.android.services.LoginService
import config.AppConfig
import fragments.LoggedInFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import realtime.PusherStandIn

/** The admin sign-in job: Continue opens the sign-in page and listens on the device channel; the site's event signs in, and log out signs out. */
@RunWith(RobolectricTestRunner::class)
class AuthActivityTest {
    @Test
    fun anEventOnTheDeviceChannelSignsInAndLogoutSignsOut() {
        val site = Screens.server()
        // Port 0 is read back as realtime.port, so the app is pointed at whichever port the server
        // actually took.
        val realtime = PusherStandIn(0).begin()
        try {
            AppConfig.realtimePort = realtime.port
            val app = RuntimeEnvironment.getApplication()
            // The fixed id reappears as the deviceid query in the started URL and as the suffix of
            // the subscribed channel.
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
            WorkManager.initialize(app, Configuration.Builder().build())
            val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
            assertTrue(auth.supportFragmentManager.findFragmentById(R.id.container) is GettingStartedFragment)
            Screens.tap(auth.window.decorView, "Continue")
            assertEquals(AppConfig.BASE_URL + "sign-in?deviceid=device-7", shadowOf(auth).nextStartedActivity.dataString)

            var channel: String? = null
            // The also block records the first subscribed channel's name while the wait is still
            // polling for it.
            assertTrue(Screens.waitFor { realtime.channels().firstOrNull()?.also { channel = it } != null })
            assertTrue(channel!!.endsWith(".device-7"))
            // Continue again (the job runs again): the first run's socket closes; the second run's listens.
            val first = realtime.connections.single()
            Screens.tap(auth.window.decorView, "Continue")
            // Both conditions must hold together: the first socket is closed, and the subscribed
            // set is exactly the earlier channel. This shows the rerun replaced the subscription
            // rather than adding a second one.
            assertTrue(Screens.waitFor { !first.isOpen && realtime.channels() == setOf(channel) })
            realtime.send(channel, "App/Events/Senddatatoapp", """{"token":"admin-42"}""")
            assertTrue(Screens.waitFor { Screens.prefs().getString("admin_token", null) == "admin-42" })

            // With admin_token now stored and FromStartUp false, this activity starts in its
            // signed-in state.
            val signedIn = Robolectric.buildActivity(AuthActivity::class.java, Intent().putExtra("FromStartUp", false)).setup().get()
            val container = { signedIn.supportFragmentManager.findFragmentById(R.id.container) }
            assertTrue(container() is LoggedInFragment)
            Screens.tap(signedIn.window.decorView, "Log out")
            assertTrue(Screens.waitFor { container() is GettingStartedFragment })
            // Logging out must remove the stored token, not just swap the fragment.
            assertEquals(null, Screens.prefs().getString("admin_token", null))
        } finally {
            // Both servers are stopped even when an assertion fails, so later tests don't inherit
            // their ports.
            realtime.stop()
            site.stop()
        }
    }

    /** The login service started twice keeps one socket, and closes it when it is stopped. */
    @Test
    fun theLoginServiceKeepsOneSocketAndClosesItWhenStopped() {
        val realtime = PusherStandIn(0).begin()
        try {
            AppConfig.realtimePort = realtime.port
            Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-8")
            val service = Robolectric.buildService(LoginService::class.java).create().startCommand(0, 1)
            assertTrue(Screens.waitFor { realtime.channels().isNotEmpty() })
            val first = realtime.connections.single()
            // A second startCommand with a new start id on the same live service.
            service.startCommand(0, 2)
            assertTrue(Screens.waitFor { !first.isOpen && realtime.channels().isNotEmpty() })
            service.destroy()
            assertTrue(Screens.waitFor { realtime.connections.isEmpty() })
        } finally {
            realtime.stop()
        }
    }
}
