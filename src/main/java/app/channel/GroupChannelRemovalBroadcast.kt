package app.channel

import app.channel.broadcast.GroupChannelEventAdapter
import app.channel2.BaseChannel
import app.channel2.GroupChannel

/**
 * Broadcast a group channel change to all group-channel event listeners.
 */
internal class GroupChannelRemovalBroadcast(private val channel: BaseChannel) : Function1<GroupChannelEventAdapter, Unit> {

    override fun invoke(p1: GroupChannelEventAdapter) {
        p1.onGroupChannelChanged2(channel as GroupChannel)
    }
}
