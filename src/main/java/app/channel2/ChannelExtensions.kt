/*
 * Runs block on a group channel, or on a feed channel's inner group channel; an open channel
 * yields null.
 */
package app.channel2

internal inline fun <T> BaseChannel.withChannel(block: (GroupChannel) -> T?): T? {
    return when (this.channelType) {
        ChannelType.GROUP -> block(this as GroupChannel)
        ChannelType.FEED -> block((this as FeedChannel).groupChannel)
        else -> null
    }
}
