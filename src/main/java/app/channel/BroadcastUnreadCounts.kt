/*
 * Captures a channel and a string-to-int map, and hands both to an adapter's onMetaCountersCreated
 * hook each time it is invoked.
 */
package app.channel

import app.channel2.BaseChannel
import app.channel.broadcast.ChannelEventAdapter
import kotlin.Unit

internal class BroadcastUnreadCounts(private val channel: BaseChannel, private val counts: Map<String, Int>) : (ChannelEventAdapter) -> Unit {
    override fun invoke(handler: ChannelEventAdapter) {
        handler.onMetaCountersCreated(this.channel, this.counts)
    }
}
