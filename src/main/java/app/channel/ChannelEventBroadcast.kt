package app.channel

import app.channel.broadcast.GroupChannelEventAdapter
import app.channel2.BaseChannel
import app.channel2.GroupChannel

/**
 * Group channel event with a timestamp; listeners take no action, only the channel type is enforced.
 */
internal class ChannelEventBroadcast(private val channel: BaseChannel, timestamp: Long) : Function1<GroupChannelEventAdapter, Unit> {

    override fun invoke(p1: GroupChannelEventAdapter) {
        channel as GroupChannel
    }
}
