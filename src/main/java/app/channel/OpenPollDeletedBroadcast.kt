package app.channel

import app.channel.broadcast.OpenChannelEventAdapter
import app.channel2.BaseChannel
import app.channel2.OpenChannel

/**
 * A poll of an open channel was deleted; open-channel listeners have no poll callback, so only
 * the channel type is enforced (as for a poll update).
 */
internal class OpenPollDeletedBroadcast(private val channel: BaseChannel, private val pollId: Long) : Function1<OpenChannelEventAdapter, Unit> {

    override fun invoke(p1: OpenChannelEventAdapter) {
        channel as OpenChannel
    }
}
