/*
 * Forwards a fixed channel to any broadcast listener it is applied to, through `onChannelAdded`.
 */
package channel.cache

import app.channel2.BaseChannel

internal class BroadcastChannelAction(private val channel: BaseChannel) : (ChannelBroadcastListener) -> Unit {
    override fun invoke(broadcast: ChannelBroadcastListener) {
        broadcast.onChannelAdded(channel)
    }
}
