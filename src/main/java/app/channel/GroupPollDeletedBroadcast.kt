package app.channel

import app.channel.broadcast.GroupChannelEventAdapter
import app.channel2.BaseChannel
import app.channel2.GroupChannel

/**
 * Tell group-channel listeners that a poll of the channel was deleted.
 */
internal class GroupPollDeletedBroadcast(private val channel: BaseChannel, private val pollId: Long) : Function1<GroupChannelEventAdapter, Unit> {

    override fun invoke(p1: GroupChannelEventAdapter) {
        p1.onPollDeleted(channel as GroupChannel, pollId)
    }
}
