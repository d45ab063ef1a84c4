/*
 * Keeps a realtime Pusher connection open for this device while the service runs. Each start
 * request builds a client from the AppConfig settings, connects it, subscribes to a channel named
 * from the device's ANDROID_ID, and attaches listeners that receive that channel's events. On
 * Android 8.0 and later it also runs as a foreground service with a low-importance notification.
 * The client is kept in socket so that the next start or onDestroy can disconnect it. Binding
 * returns an empty binder, which gives callers no methods.
 */
package app.jalvovan.android.services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import app.jalvovan.android.R
import app.realtime.ChannelEventLogger
import app.realtime.ConnectionEventLogger
import realtime.EventBinder
import realtime.ServiceChannelListener
import logging.AppLog
import config.AppConfig
import naming.ChannelNames
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.connection.ConnectionState

class LoginService : Service() {
    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

    val binder = LoginBinder()
    /** The client of the last start request, disconnected by the next one and when the service goes. */
    private var socket: Pusher? = null

    inner class LoginBinder : Binder() {
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    /**
     * Runs on every start request, so each call builds a new client and subscription and
     * disconnects the previous one.
     */
    @SuppressLint("HardwareIds")
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        AppLog.log("CustomApp","Inside the Login Service----------")
        var clientOptions = PusherOptions()
        // The cluster is set first, so the host and ports set after it are the ones in effect.
        clientOptions.setCluster("mt1")
        // Both ports are set to the setting; useTLS picks which one is used.
        clientOptions.setWssPort(AppConfig.realtimePort)
        clientOptions.setWsPort(AppConfig.realtimePort)
        clientOptions.setUseTLS(AppConfig.realtimeTls)
        clientOptions.setHost(AppConfig.realtimeHost)

        // The live key is used only when environment is exactly "live"; any other value picks the
        // test key.
        var socketRef =
            Pusher(if (AppConfig.environment == "live") "YOUR_PUSHER_LIVE_KEY" else "YOUR_PUSHER_TEST_KEY", clientOptions)
        // The previous client is disconnected before the new one is stored, so repeated starts do
        // not leave extra connections open.
        socket?.disconnect()
        socket = socketRef

        // ConnectionEventLogger is registered for every connection state change of this client.
        socketRef.connect(
            ConnectionEventLogger(client = socketRef),
            ConnectionState.ALL
        )

        socketRef.connect()


        // public channel
        val androidID: String = Settings.Secure.getString(
            applicationContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        val id = ChannelNames.forDevice("AppMySite", androidID)


        val bindings = ChannelEventLogger()
        // ChannelEventLogger receives the subscription callbacks. The returned channel is then
        // given its event handlers.
        var channel = socketRef.subscribe(
            id,
            bindings
        )
        // This binder handles only the event with exactly this name.
        channel.bind("App/Events/Senddatatoapp", EventBinder())
        // The listener gets the client and this service.
        val channelListener = ServiceChannelListener(socketRef, this)
        // Receives every event of the channel, whatever its name
        channel.bindGlobal(channelListener)

        // Below API 26 nothing is posted, and the service stays an ordinary started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val NOTIFICATION_CHANNEL_ID = "Foreground Service ID"
            var notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_CHANNEL_ID, NotificationManager.IMPORTANCE_LOW
            )
            // The !! throws if the notification manager is unavailable, and this method has no
            // catch around it.
            val notificationManager =
                getSystemService(NotificationManager::class.java)!!
            notificationManager.createNotificationChannel(
                notificationChannel
            )
            val notificationBuilder = Notification.Builder(
                applicationContext,
                NOTIFICATION_CHANNEL_ID
            )
            notificationBuilder.setLargeIcon(
                BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.ic_launcher_main
                )
            )
            notificationBuilder.setSmallIcon(R.drawable.ic_notify_icon)
            notificationBuilder.setContentTitle(resources.getString(R.string.app_name))
            notificationBuilder.setContentText("Running...")
            notificationBuilder.setSubText("")
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID)
            val notification: Notification = notificationBuilder.build()

            // From API 34 a foreground service type must be given, here data sync. Older versions
            // use the two-argument call. ID 1 is fixed, so each start updates the same
            // notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startForeground(
                        1, notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                    )
                } else {
                    startForeground(1, notification)
                }
            } else {
                startForeground(1, notification)
            }
        }

        // Service's default result is START_STICKY, so the system may recreate the service after
        // killing it.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        // Closes the connection opened by the last start.
        socket?.disconnect()
        super.onDestroy()
    }
}
