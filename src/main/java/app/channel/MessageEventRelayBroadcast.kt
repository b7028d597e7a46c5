/*
 * Holds one channel from construction; each call hands that same instance to the given listener's
 * channel-changed callback.
 */
package app.channel

import app.channel.broadcast.ChannelEventAdapter
import app.channel2.BaseChannel

/**
 * Relay channel change events to [ChannelEventAdapter] listeners.
 */
internal class MessageEventRelayBroadcast(private val channel: BaseChannel) : Function1<ChannelEventAdapter, Unit> {

    override fun invoke(p1: ChannelEventAdapter) {
        p1.onChannelChanged(channel)
    }
}
