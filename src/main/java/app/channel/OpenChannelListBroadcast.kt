package app.channel

import app.channel.broadcast.OpenChannelEventAdapter
import app.channel2.OpenChannel

/**
 * Broadcast the current open channel list to all open channel listeners.
 */
internal class OpenChannelListBroadcast(private val list: ArrayList<OpenChannel>) : Function1<OpenChannelEventAdapter, Unit> {

    override fun invoke(p1: OpenChannelEventAdapter) {
        p1.onOpenChannelsUpdated(list)
    }
}
