package app.channel

import app.channel.broadcast.ChannelEventAdapter
import app.channel2.BaseChannel

/**
 * Broadcast a channel change notification to all event listeners.
 */
internal class MessageDeleteBroadcast(private val channel: BaseChannel) : Function1<ChannelEventAdapter, Unit> {

    override fun invoke(p1: ChannelEventAdapter) {
        p1.onChannelChanged(channel)
    }
}
