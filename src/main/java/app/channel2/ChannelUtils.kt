package app.channel2

/**
 * Runs [block] on [channel] as BaseChannel.withChannel does (a group channel itself, a feed
 * channel's group channel) and gives its result; null for open channels (and for null).
 */
fun <T> withChannel(channel: BaseChannel?, block: (GroupChannel) -> T): T? = channel?.withChannel(block)

/**
 * The channel helpers under the name the event handler calls them by.
 */
object ChannelUtils {
    fun <T> withChannel(channel: BaseChannel?, block: (GroupChannel) -> T): T? = app.channel2.withChannel(channel, block)
}
