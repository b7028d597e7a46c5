package app.channel

import app.channel.broadcast.GroupChannelEventAdapter
import app.channel2.BaseChannel
import app.channel2.GroupChannel

/**
 * Notify group-channel listeners that the group channel was created.
 */
internal class GroupChannelReadBroadcast(private val channel: BaseChannel) : Function1<GroupChannelEventAdapter, Unit> {

    override fun invoke(p1: GroupChannelEventAdapter) {
        p1.onGroupChannelCreated(channel as GroupChannel)
    }
}
