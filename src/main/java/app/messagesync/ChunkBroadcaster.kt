/*
 * Delivers each MessageChange in the list, in list order, to a ChannelEventListener through
 * onReactionChanged.
 */
package app.messagesync

import app.channel.ChannelEventListener
import channel.cache.MessageChange

internal class ChunkBroadcaster(private val chunks: List<MessageChange>): (ChannelEventListener) -> Unit {
    override fun invoke(listener: ChannelEventListener) {
        chunks.forEach { listener.onReactionChanged(it) }
    }
}
