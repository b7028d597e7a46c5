/*
 * Wraps one channel as a callback that reports it to an event adapter as a one-item list of
 * changed group channels.
 */
package app.channel

import app.channel2.GroupChannel
import app.channel2.BaseChannel
import app.channel.broadcast.GroupChannelEventAdapter

internal class BroadcastGroupChannelAction(
    private val channel: BaseChannel
) : (GroupChannelEventAdapter) -> Unit {
    override fun invoke(adapter: GroupChannelEventAdapter) {
        adapter.onGroupChannelsChanged(listOf(channel as GroupChannel))
    }
}
