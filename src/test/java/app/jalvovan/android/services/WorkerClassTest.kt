package app.jalvovan.android.services

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import realtime.PusherStandIn

/** The worker that Continue enqueues subscribes to the device channel; a sign-in event on it stores the admin token. */
@RunWith(RobolectricTestRunner::class)
class WorkerClassTest {
    private fun <T> waitFor(value: () -> T?): T {
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); value()?.let { return it }; Thread.sleep(100) }
        throw AssertionError("timed out")
    }

    @Test
    fun signInEventStoresAdminToken() {
        val server = PusherStandIn(0).begin()
        try {
            AppConfig.realtimePort = server.port
            val app = RuntimeEnvironment.getApplication()
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
            WorkManager.initialize(app, Configuration.Builder().build())
            WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.Builder(WorkerClass::class.java).build())

            val channel = waitFor { server.channels().firstOrNull() }
            assertTrue(channel, channel.endsWith(".device-7"))
            server.send(channel, "App/Events/Senddatatoapp", """{"token":"admin-42"}""")
            val prefs = app.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            assertEquals("admin-42", waitFor { prefs.getString("admin_token", null) })
            assertEquals("admin-42", AppConfig.adminToken)
            waitFor { server.connections.takeIf { it.isEmpty() } } // the socket closes once the token is in
        } finally {
            server.stop()
        }
    }
}
