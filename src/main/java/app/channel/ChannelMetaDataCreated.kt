package app.channel

import app.channel.broadcast.ChannelEventAdapter
import app.channel2.BaseChannel

/**
 * Tells a listener of the metadata created on the channel.
 */
internal class ChannelMetaDataCreated(
    private val channel: BaseChannel,
    private val metaData: Map<String, String>
) : (ChannelEventAdapter) -> Unit {
    override fun invoke(listener: ChannelEventAdapter) = listener.onMetaDataCreated(channel, metaData)
}
