package app.channel

import app.channel.broadcast.ChannelEventAdapter
import app.channel2.BaseChannel
import message.BaseMessage2

/**
 * Broadcast a received message to all ChannelEventAdapter listeners with the associated channel.
 */
internal class MessageSyncBroadcast(private val channel: BaseChannel, private val message: BaseMessage2) : Function1<ChannelEventAdapter, Unit> {

    override fun invoke(p1: ChannelEventAdapter) {
        p1.onMessageReceived(channel, message)
    }
}
