/*
 * Receives Firebase Cloud Messaging push messages and token updates, logs them, and shows each
 * message's notification title and body as a system notification. onMessageReceived hands the
 * message to showNotification. showNotification builds the notification, plays the default
 * notification sound, creates the channel on Android 8.0 and later, and then posts the
 * notification. Exceptions are caught and logged at each level, so a bad message never escapes the
 * service.
 */
package app.jalvovan.android.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.BitmapFactory
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import app.jalvovan.android.R
import logging.AppLog
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import androidx.core.app.NotificationCompat

class CustomFirebaseService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        AppLog.log("MessageNotification", message.toString())
        AppLog.log("MessageNotification", message.notification?.body.toString())
        try {
            showNotification(message)
        } catch (e: Exception) {
            AppLog.log("Error", e.message.toString())
        }
    }

    override fun onNewToken(token: String) {
        try {

            // The new token is only logged here and is not sent anywhere.
            AppLog.log("Token", token.toString())


        } catch (e: Exception) {
            AppLog.log("Error", e.message.toString())
        }

    }


    fun showNotification(remoteMessage: RemoteMessage) {
        try {
            // The !! throws for a message with no notification payload, such as a data-only
            // message. The outer catch logs it, so nothing is played or posted.
            val title = remoteMessage.notification!!.title
            val body = remoteMessage.notification!!.body
            val NOTIFICATION_CHANNEL_ID = "my_channel_01"
            val builder: NotificationCompat.Builder = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
            builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_main))
            builder.setSmallIcon(R.drawable.ic_notify_icon)
            builder.setContentTitle(title)
            builder.setContentText(body)
            builder.setSubText("")
            // Auto-cancel: tapping the notification dismisses it.
            builder.setAutoCancel(true)
            builder.setChannelId(NOTIFICATION_CHANNEL_ID)

            // The sound is played directly, apart from the notification. If getting or playing the
            // ringtone fails, the error is printed and the notification is still posted.
            try {
                val defaultRingtoneUri: Uri =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val defaultRingtone: Ringtone =
                    RingtoneManager.getRingtone(applicationContext, defaultRingtoneUri)
                defaultRingtone.play()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            val notificationManager: NotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from API 26. Creating a channel again with the same
            // ID on each message still leaves one channel under that ID.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel =
                    NotificationChannel(
                        NOTIFICATION_CHANNEL_ID,
                        "title",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                notificationManager.createNotificationChannel(
                    notificationChannel
                )
            }

            // The ID comes from the current millisecond time cut down to an Int, which may be
            // negative. Each message in practice gets a new ID, so it does not replace earlier
            // notifications.
            notificationManager.notify(
                System.currentTimeMillis().toInt(),
                builder.build()
            )
        } catch (e: java.lang.Exception) {
            AppLog.log("Error", e.message.toString())
        }
    }


}
