// Stands for the shrinker's names of the Pusher client's connect calls: each hands on to Pusher's public API.
package com.pusher.client

import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState

/** `b(listener, states)`: connect, with the listener bound to those states first. */
fun Pusher.b(listener: ConnectionEventListener, vararg states: ConnectionState) = connect(listener, *states)

/** `a()`: connect (a no-op while already connecting or connected). */
fun Pusher.a() = connect()

/** `b()` on the options: the cluster the host below names (ws-mt1). */
fun PusherOptions.b(): PusherOptions = setCluster("mt1")
