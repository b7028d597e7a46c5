package app.channel

import app.channel.broadcast.GroupChannelEventAdapter
import app.channel2.BaseChannel
import app.channel2.GroupChannel
import poll.PollUpdateEvent

/**
 * Send poll update notifications from the group channel to registered GroupChannelEventAdapter listeners.
 */
internal class GroupChannelPollUpdateBroadcast(private val channel: BaseChannel, private val event: PollUpdateEvent) : Function1<GroupChannelEventAdapter, Unit> {

    override fun invoke(p1: GroupChannelEventAdapter) {
        p1.onPollUpdated(channel as GroupChannel, event)
    }
}
