package app.channel

import app.channel.broadcast.ChannelEventAdapter
import app.channel2.BaseChannel

/**
 * Tells a listener of the metadata keys deleted from the channel.
 */
internal class ChannelMetaDataDeleted(
    private val channel: BaseChannel,
    private val keys: List<String>
) : (ChannelEventAdapter) -> Unit {
    override fun invoke(listener: ChannelEventAdapter) = listener.onMetaDataDeleted(channel, keys)
}
