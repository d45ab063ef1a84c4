/*
 * Connection listener that prints every state change and asks the same Pusher client to connect in
 * two cases: on entering RECONNECTING, and on an error whose code is exactly "4009".
 */
package app.realtime

import com.pusher.client.Pusher
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange

class ConnectionStatusListener(private val client: Pusher) : ConnectionEventListener {

    override fun onConnectionStateChange(change: ConnectionStateChange) {
        println("State_changed_to ${change.currentState} from ${change.previousState}")

        if (change.currentState == ConnectionState.RECONNECTING) {
            client.connect()
        }
    }

    override fun onError(message: String?, code: String?, e: Exception?) {
        println("There was a problem connecting! $message, $code")
        // The stack trace is printed only when the error came with an exception.
        e?.printStackTrace()
        if (code.equals("4009")) client.connect()
    }
}
