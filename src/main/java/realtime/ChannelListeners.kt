package realtime

import android.content.Context
import app.jalvovan.android.services.WorkerClass
import com.google.gson.JsonParser
import com.pusher.client.Pusher
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import config.AppConfig

/** The event by which the site hands this device the admin token, as {"token": "..."}. */
const val SIGN_IN_EVENT = "App/Events/Senddatatoapp"

/** The admin token that a sign-in event carries; null for any other event. */
fun PusherEvent.adminToken(): String? = if (eventName != SIGN_IN_EVENT) null else
    runCatching { JsonParser.parseString(data).asJsonObject.get("token")?.asString }.getOrNull()?.takeIf { it.isNotEmpty() }

/** Bound to the sign-in event: puts the token into the shared config for the running app. */
open class EventBinder : SubscriptionEventListener {
    /**
     * Events other than sign-in, malformed data and empty tokens all leave adminToken unchanged.
     */
    override fun onEvent(event: PusherEvent) {
        event.adminToken()?.let { AppConfig.adminToken = it }
    }
}

class WorkerEventBinder : EventBinder()

/**
 * Global listener of the device channel: stores the token of a sign-in event where AuthActivity reads it, then closes
 * the socket, whose work is done.
 */
open class ServiceChannelListener(private val client: Pusher, private val context: Context) : SubscriptionEventListener {
    override fun onEvent(event: PusherEvent) {
        val token = event.adminToken() ?: return
        // This is the same file and key that LoggedInFragment clears on logout.
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("admin_token", token).apply()
        // The socket is closed only after a token is stored; other events keep it open.
        client.disconnect()
    }
}

class WorkerChannelListener(client: Pusher, worker: WorkerClass, context: Context) : ServiceChannelListener(client, context)
