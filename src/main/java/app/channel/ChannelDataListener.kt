package app.channel

import app.channel2.BaseChannel
import channel.cache.ChannelBroadcastListener
import collection.BaseMessageCollection

/**
 * The handler's listener on its channel cache. A channel whose cached messages were reset has
 * its live message collections sync again; a channel whose collection was only accessed needs
 * nothing.
 */
internal class ChannelDataListener(private val handler: ChannelEventHandler) : ChannelBroadcastListener {
    override fun onChannelAdded(channel: BaseChannel) {
        val collections = synchronized(handler.collections) { handler.collections.toList() }
        collections.filterIsInstance<BaseMessageCollection<*>>()
            .filter { it.isCurrentChannel(channel.url) }
            .forEach { it.requestSync() }
    }

    override fun onChannelRemoved(channel: BaseChannel) = Unit
}
