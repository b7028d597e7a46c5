/*
 * Base handler that relays four events (group channel change, message update, message change,
 * reaction change) to an optional next listener, dropping them when there is none. These relays
 * are final, so subclasses cannot intercept them.
 */
package app.channel

import app.channel2.BaseChannel
import app.channel2.GroupChannel
import app.channel.broadcast.ChannelEventBaseAdapter
import channel.cache.MessageChange
import message.BaseMessage2

internal abstract class ForwardingChannelHandler(private val next: ChannelEventListener?) : ChannelEventBaseAdapter(), ChannelEventListener {
    final override fun onGroupChannelChanged(channel: GroupChannel) {
        this.next?.onGroupChannelChanged(channel)
    }

    final override fun onMessageUpdated2(channel: BaseChannel, message: BaseMessage2) {
        this.next?.onMessageUpdated2(channel, message)
    }

    /**
     * Not part of the relayed set: a no-op by default that subclasses may override.
     */
    open fun onChannelTimestamp(channel: BaseChannel, timestamp: Long) {
        // do nothing
    }

    final override fun onMessageChanged(canceledMessage: BaseMessage2) {
        this.next?.onMessageChanged(canceledMessage)
    }

    final override fun onReactionChanged(upsertResult: MessageChange) {
        this.next?.onReactionChanged(upsertResult)
    }
}
