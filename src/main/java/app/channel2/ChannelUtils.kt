package app.channel2

/**
 * Runs [block] on [channel] when it is a group channel and gives its result; null for open and
 * feed channels (and for null).
 */
fun <T> withChannel(channel: BaseChannel?, block: (GroupChannel) -> T): T? = (channel as? GroupChannel)?.let(block)

/**
 * [withChannel] with this channel.
 */
fun <T> BaseChannel.withChannel(block: (GroupChannel) -> T): T? = withChannel(this, block)

/**
 * The channel helpers under the name the event handler calls them by.
 */
object ChannelUtils {
    fun <T> withChannel(channel: BaseChannel?, block: (GroupChannel) -> T): T? = app.channel2.withChannel(channel, block)
}
