/*
 * Calls onGroupChannelUpdated on each adapter it is given, passing the held channel, which must be
 * a GroupChannel or the cast throws.
 */
package app.channel

import app.channel.broadcast.GroupChannelEventAdapter
import app.channel2.BaseChannel
import app.channel2.GroupChannel

internal class BroadcastAddUserLambda(private val channel: BaseChannel) : Function1<GroupChannelEventAdapter, Unit> {
    override fun invoke(broadcastGroupChannel: GroupChannelEventAdapter) {
        broadcastGroupChannel.onGroupChannelUpdated(channel as GroupChannel)
    }
}
