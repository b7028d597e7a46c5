package app.channel

import app.channel.broadcast.GroupChannelEventAdapter
import app.channel2.GroupChannel

/**
 * Broadcast the current group channel list to all group channel listeners.
 */
internal class GroupChannelListBroadcast(private val list: ArrayList<GroupChannel>) : Function1<GroupChannelEventAdapter, Unit> {

    override fun invoke(p1: GroupChannelEventAdapter) {
        p1.onGroupChannelsChanged(list)
    }
}
