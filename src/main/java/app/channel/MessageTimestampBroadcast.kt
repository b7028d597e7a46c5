package app.channel

import app.channel.broadcast.ChannelEventAdapter
import app.channel2.BaseChannel

/**
 * Forward a message deletion event to all ChannelEventAdapter listeners.
 */
internal class MessageTimestampBroadcast(private val channel: BaseChannel, private val timestamp: Long) : Function1<ChannelEventAdapter, Unit> {

    override fun invoke(p1: ChannelEventAdapter) {
        p1.onMessageDeleted(channel, timestamp)
    }
}
