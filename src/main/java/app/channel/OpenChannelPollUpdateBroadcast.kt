package app.channel

import app.channel.broadcast.OpenChannelEventAdapter
import app.channel2.BaseChannel
import app.channel2.OpenChannel
import poll.PollUpdateEvent

/**
 * Poll update for an open channel; listeners take no action, only the channel type is enforced.
 */
internal class OpenChannelPollUpdateBroadcast(private val channel: BaseChannel, private val event: PollUpdateEvent) : Function1<OpenChannelEventAdapter, Unit> {

    override fun invoke(p1: OpenChannelEventAdapter) {
        channel as OpenChannel
    }
}
