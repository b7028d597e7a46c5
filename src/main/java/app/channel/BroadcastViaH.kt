/*
 * Holds one channel and, when invoked with an adapter, passes that channel to the adapter's
 * onChannelUnfrozen callback.
 */
package app.channel

import app.channel.broadcast.ChannelEventAdapter
import app.channel2.BaseChannel

class BroadcastViaH(private val message: BaseChannel) : (ChannelEventAdapter) -> Unit {
    override fun invoke(listener: ChannelEventAdapter) {
        val adapter = listener
        val channel = message
        adapter.onChannelUnfrozen(channel = channel)
    }
}
