package app.channel

import app.channel.broadcast.ChannelEventBaseAdapter
import app.channel2.BaseChannel
import app.channel2.FeedChannel

/**
 * Broadcast a feed channel change to all feed channel listeners.
 */
internal class FeedChannelBroadcast(private val channel: BaseChannel) : Function1<ChannelEventBaseAdapter, Unit> {

    override fun invoke(p1: ChannelEventBaseAdapter) {
        p1.onOpenChannelChanged(channel as FeedChannel)
    }
}
