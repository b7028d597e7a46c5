package app.channel

import app.channel.broadcast.GroupChannelEventAdapter
import app.channel2.BaseChannel
import app.channel2.GroupChannel

/**
 * Broadcast a group channel hidden event to all group-channel listeners.
 */
internal class GroupChannelUpdateBroadcast(private val channel: BaseChannel) : Function1<GroupChannelEventAdapter, Unit> {

    override fun invoke(p1: GroupChannelEventAdapter) {
        p1.onGroupChannelHidden(channel as GroupChannel)
    }
}
