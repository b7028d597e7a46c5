/*
 * Holds a channel and, when invoked with an adapter, reports it as a deleted group channel; a
 * non-group channel fails the cast.
 */
package app.channel

import app.channel2.BaseChannel
import app.channel2.GroupChannel
import app.channel.broadcast.GroupChannelEventAdapter
import kotlin.Unit

internal class BroadcastGroupChannelAction4(private val channel: BaseChannel) : (GroupChannelEventAdapter) -> Unit {
    override fun invoke(handler: GroupChannelEventAdapter) {
        handler.onGroupChannelDeleted(this.channel as GroupChannel)
    }
}
