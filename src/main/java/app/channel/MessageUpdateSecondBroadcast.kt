package app.channel

import app.channel.broadcast.ChannelEventAdapter
import app.channel2.BaseChannel
import message.BaseMessage2

/**
 * Alias for broadcasting message update events to ChannelEventAdapter listeners.
 */
internal class MessageUpdateSecondBroadcast(private val channel: BaseChannel, private val message: BaseMessage2) : Function1<ChannelEventAdapter, Unit> {

    override fun invoke(p1: ChannelEventAdapter) {
        p1.onMessageUpdated(channel, message)
    }
}
