package app.messagesync

import app.channel.ChannelEventHandler
import app.channel.state.ChatContext
import app.channel2.ChannelType
import java.util.concurrent.atomic.AtomicReference

/**
 * A change-logs sync of one channel's messages (ChannelTask kind 6 runs it): the channel, the
 * handler it is resolved through, the context the sync runs in, and the token of the last page
 * read, from which the next sync goes on.
 */
class MessageChangeLogsRunnable(
    @JvmField val channelType: ChannelType,
    @JvmField val channelUrl: String,
    @JvmField val context: ChannelEventHandler,
    @JvmField val messageManager: ChatContext
) {
    /** The last non-empty page token; empty until a page has been read. */
    @JvmField
    val lastToken = AtomicReference("")
}
