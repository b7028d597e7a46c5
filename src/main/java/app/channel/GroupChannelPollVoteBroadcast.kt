package app.channel

import app.channel.broadcast.GroupChannelEventAdapter
import app.channel2.BaseChannel
import app.channel2.GroupChannel
import poll.PollVoteEvent

/**
 * Broadcast poll voting notifications tied to a group channel to all GroupChannelEventAdapter listeners.
 */
internal class GroupChannelPollVoteBroadcast(private val channel: BaseChannel, private val event: PollVoteEvent) : Function1<GroupChannelEventAdapter, Unit> {

    override fun invoke(p1: GroupChannelEventAdapter) {
        p1.onPollVoted(channel as GroupChannel, event)
    }
}
