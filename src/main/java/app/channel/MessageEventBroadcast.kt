package app.channel

import app.channel.broadcast.ChannelEventAdapter
import app.channel2.BaseChannel

/**
 * Broadcast an onChannelChanged event to all registered ChannelEventAdapter instances.
 */
internal class MessageEventBroadcast(private val channel: BaseChannel) : Function1<ChannelEventAdapter, Unit> {

    override fun invoke(p1: ChannelEventAdapter) {
        p1.onChannelChanged(channel)
    }
}
