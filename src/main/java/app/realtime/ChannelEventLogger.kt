/*
 * Prints each successful subscription's channel name and logs every incoming event's string form,
 * "null" for a null event, under the DataFromSocket tag.
 */
package app.realtime

import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PusherEvent
import logging.AppLog

class ChannelEventLogger : ChannelEventListener {

    override fun onSubscriptionSucceeded(channelName: String) {
        println("Subscribed_to_channel: $channelName")
    }

    override fun onEvent(event: PusherEvent?) {
        AppLog.log("DataFromSocket", event.toString())
    }
}
