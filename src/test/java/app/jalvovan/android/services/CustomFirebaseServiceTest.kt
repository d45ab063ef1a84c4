/*
 * Starts CustomFirebaseService under Robolectric, hands it a RemoteMessage built only from data
 * keys, and then reads the posted notification back through the shadow NotificationManager. The
 * assertions check the notification's channel id, small icon, title and text.
 */
package app.jalvovan.android.services

import android.app.NotificationManager
import android.content.Context
import app.jalvovan.android.R
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push message handed to the service as the system would shows its notification. */
@RunWith(RobolectricTestRunner::class)
class CustomFirebaseServiceTest {
    @Test
    fun messageShowsNotification() {
        val service = Robolectric.setupService(CustomFirebaseService::class.java)
        // In the FCM key scheme, "gcm.n.e" set to "1" marks the message as carrying a
        // notification. The gcm.notification.title and gcm.notification.body keys then fill that
        // notification's title and body.
        val message = RemoteMessage.Builder("app@fcm").addData("gcm.n.e", "1").addData("gcm.notification.title", "New post")
            .addData("gcm.notification.body", "Read it now").build()

        service.onMessageReceived(message)

        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification was posted, so a second or missing
        // notification also fails the test.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("my_channel_01", posted.channelId)
        assertEquals(R.drawable.ic_notify_icon, posted.smallIcon.resId)
        assertEquals("New post", shadowOf(posted).contentTitle)
        assertEquals("Read it now", shadowOf(posted).contentText)
    }
}
