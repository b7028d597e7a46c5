package app.channel

import app.channel.broadcast.OpenChannelEventAdapter
import app.channel2.BaseChannel
import app.channel2.OpenChannel
import poll.PollVoteEvent

/**
 * Poll vote for an open channel; listeners take no action, only the channel type is enforced.
 */
internal class OpenChannelPollVoteBroadcast(private val channel: BaseChannel, private val event: PollVoteEvent) : Function1<OpenChannelEventAdapter, Unit> {

    override fun invoke(p1: OpenChannelEventAdapter) {
        channel as OpenChannel
    }
}
