package app.channel

import app.channel.broadcast.ChannelEventAdapter
import app.channel2.BaseChannel

/**
 * Tell channel listeners that the channel's operators changed.
 */
internal class ChannelOperatorBroadcast(private val channel: BaseChannel) : Function1<ChannelEventAdapter, Unit> {

    override fun invoke(p1: ChannelEventAdapter) {
        p1.onOperatorUpdated(channel)
    }
}
