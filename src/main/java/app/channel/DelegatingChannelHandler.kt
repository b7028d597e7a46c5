package app.channel

import app.channel.broadcast.GroupChannelEventAdapter
import app.channel2.BaseChannel
import app.channel2.GroupChannel
import channel.cache.MessageChange
import message.BaseMessage2

/**
 * The group-channel form of ForwardingChannelHandler: a group channel handler that the SDK keeps
 * for itself (collections register it through ChannelEventHandler.putHandler). Its four internal
 * callbacks go on to next; with a null next they are dropped.
 */
internal abstract class DelegatingChannelHandler(private val next: ChannelEventListener?) : GroupChannelEventAdapter(), ChannelEventListener {
    override fun onGroupChannelChanged(channel: GroupChannel) {
        this.next?.onGroupChannelChanged(channel)
    }

    override fun onMessageUpdated2(channel: BaseChannel, message: BaseMessage2) {
        this.next?.onMessageUpdated2(channel, message)
    }

    override fun onMessageChanged(channel: BaseMessage2) {
        this.next?.onMessageChanged(channel)
    }

    override fun onReactionChanged(channel: MessageChange) {
        this.next?.onReactionChanged(channel)
    }
}
