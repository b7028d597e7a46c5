package app.channel

import app.channel.broadcast.ChannelEventAdapter
import app.channel2.BaseChannel
import message.BaseMessage2

/**
 * Broadcast a received message to all listeners (forward to channel event adapters).
 */
internal class MessageChangeBroadcast(private val channel: BaseChannel, private val message: BaseMessage2) : Function1<ChannelEventAdapter, Unit> {

    override fun invoke(p1: ChannelEventAdapter) {
        p1.onMessageReceived(channel, message)
    }
}
