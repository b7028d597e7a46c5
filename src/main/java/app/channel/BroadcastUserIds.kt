/*
 * Captures a channel and a list of user ids, and hands both to an adapter's onMetaCountersDeleted
 * hook when invoked.
 */
package app.channel

import app.channel2.BaseChannel
import app.channel.broadcast.ChannelEventAdapter
import kotlin.Unit

internal class BroadcastUserIds(private val channel: BaseChannel, private val userIds: List<String>) : (ChannelEventAdapter) -> Unit {
    override fun invoke(handler: ChannelEventAdapter) {
        handler.onMetaCountersDeleted(this.channel, this.userIds)
    }
}
