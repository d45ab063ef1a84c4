package app.jalvovan.android.services

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.realtime.ChannelEventHandler
import app.realtime.ConnectionStatusListener
import realtime.WorkerChannelListener
import realtime.WorkerEventBinder
import logging.AppLog
import config.AppConfig
import naming.ChannelNames
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.connection.ConnectionState

/**
 * Background job that opens the same per-device realtime subscription as the login service.
 */
class WorkerClass(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    companion object {
        /** The last run's client, left open for the sign-in event and disconnected by the next run. */
        private var socket: Pusher? = null
    }

    @SuppressLint("HardwareIds")
    override fun doWork(): Result {
        // Reports success right after subscribing; the socket stays open until the sign-in event
        // closes it or the next run replaces it.
        val context = applicationContext

        var clientOptions = PusherOptions()
        // Same options as the login service: host, port and TLS from the settings.
        clientOptions.setCluster("mt1")
        clientOptions.setWssPort(AppConfig.realtimePort)
        clientOptions.setWsPort(AppConfig.realtimePort)
        clientOptions.setUseTLS(AppConfig.realtimeTls)
        clientOptions.setHost(AppConfig.realtimeHost)
        var socketRef =
            Pusher(if (AppConfig.environment == "live") "YOUR_PUSHER_LIVE_KEY" else "YOUR_PUSHER_TEST_KEY", clientOptions)
        socket?.disconnect()
        socket = socketRef

        socketRef.connect(
            ConnectionStatusListener(client = socketRef),
            ConnectionState.ALL
        )

        socketRef.connect()


        // public channel
        val androidID: String =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        // The same naming as the service, so both paths listen on one channel per device.
        val id = ChannelNames.forDevice("AppMySite", androidID)


        val bindings = ChannelEventHandler()
        var channel = socketRef.subscribe(
            id,
            bindings
        )
        channel.bind("App/Events/Senddatatoapp", WorkerEventBinder())
        val channelListener = WorkerChannelListener(socketRef, this, context)
        // Receives every event of the channel, whatever its name
        channel.bindGlobal(channelListener)



        return Result.success()
    }

    override fun onStopped() {
        super.onStopped()

        AppLog.log("WorkerClass", "---------onStopped----------")

    }
}
