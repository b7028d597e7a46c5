package app.channel

import app.channel.broadcast.ChannelEventAdapter

/**
 * Broadcast a channel deletion described by the EventPayload to all channel listeners.
 */
internal class ChannelPropertyBroadcast(private val payload: EventPayload) : Function1<ChannelEventAdapter, Unit> {

    override fun invoke(p1: ChannelEventAdapter) {
        p1.onChannelDeleted(payload.channelType, payload.channelUrl)
    }
}
