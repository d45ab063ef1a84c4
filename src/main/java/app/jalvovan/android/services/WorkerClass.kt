package app.jalvovan.android.services

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.realtime.ChannelEventListener
import app.realtime.ConnectionStatusListener
import realtime.WorkerChannelListener
import realtime.WorkerEventBinder
import logging.AppLog
import config.AppConfig
import naming.ChannelNames
import pusher.Pusher
import pusher.PusherOptions
import channels.ChannelImpl
import connection.ConnectionState

/**
 * Background job that opens the same per-device realtime subscription as the login service.
 */
class WorkerClass(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    @SuppressLint("HardwareIds")
    override fun doWork(): Result {
        // Reports success right after subscribing; the socket is not closed here, so its lifetime
        // is not tied to the job.
        val UDID: String =
            Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        val context = applicationContext

        var clientOptions = PusherOptions()
        // Same options as the login service: TLS on port 443 to the public host.
        clientOptions.b()
        clientOptions.wssPort = 443
        clientOptions.wsPort = 80
        clientOptions.useTLS = true
        clientOptions.host = "ws-mt1.pusher.com"
        var socketRef =
            Pusher(if (AppConfig.environment == "live") "YOUR_PUSHER_LIVE_KEY" else "YOUR_PUSHER_TEST_KEY", clientOptions)

        socketRef.b(
            ConnectionStatusListener(client = socketRef),
            ConnectionState.ALL
        )

        socketRef.a()


        // public channel
        val androidID: String =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        // The same naming as the service, so both paths listen on one channel per device.
        val id = ChannelNames.forDevice("AppMySite", androidID)


        val bindings = ChannelEventListener()
        var channel = ChannelImpl(id, socketRef.factory)
        socketRef.channelManager.subscribeTo(
            channel,
            bindings
        )
        channel.bind("App/Events/Senddatatoapp", WorkerEventBinder())
        val channelListener = WorkerChannelListener(socketRef, this, context)
        channel.validateArguments(
            "",
            channelListener
        )
        // Receives every event of the channel, whatever its name
        synchronized(channel.lock) {
            channel.globalListeners.add(channelListener)
        }



        return Result.success()
    }

    override fun onStopped() {
        super.onStopped()

        AppLog.log("WorkerClass", "---------onStopped----------")

    }
}
