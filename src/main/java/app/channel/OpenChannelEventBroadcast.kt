package app.channel

import app.channel.broadcast.OpenChannelEventAdapter
import app.channel2.BaseChannel
import app.channel2.OpenChannel

/**
 * Open channel event with a timestamp; listeners take no action, only the channel type is enforced.
 */
internal class OpenChannelEventBroadcast(private val channel: BaseChannel, timestamp: Long) : Function1<OpenChannelEventAdapter, Unit> {

    override fun invoke(p1: OpenChannelEventAdapter) {
        channel as OpenChannel
    }
}
