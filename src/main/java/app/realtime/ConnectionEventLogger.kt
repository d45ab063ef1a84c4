package app.realtime

import com.pusher.client.Pusher
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange

class ConnectionEventLogger(private val client: Pusher) : ConnectionEventListener {

    override fun onConnectionStateChange(change: ConnectionStateChange) {
        println("State_changed_to ${change.currentState} from ${change.previousState}")

        // Runs on every change into RECONNECTING, so client.connect() is called once per such
        // transition, not once per connection.
        if (change.currentState == ConnectionState.RECONNECTING) {
            client.connect()
        }
    }

    override fun onError(message: String?, code: String?, e: Exception?) {
        println("There was a problem connecting! $message, $code")
        e?.printStackTrace()
        // code may be null; the nullable equals then returns false, so only the exact string
        // "4009" triggers client.connect().
        if (code.equals("4009")) client.connect()
    }
}
