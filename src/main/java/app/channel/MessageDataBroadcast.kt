package app.channel

import app.channel.broadcast.ChannelEventAdapter
import app.channel2.BaseChannel
import message.BaseMessage2

/**
 * Broadcast a mention in the message to all ChannelEventAdapter listeners.
 */
internal class MessageDataBroadcast(private val channel: BaseChannel, private val message: BaseMessage2) : Function1<ChannelEventAdapter, Unit> {

    override fun invoke(p1: ChannelEventAdapter) {
        p1.onMentionReceived(channel, message)
    }
}
