/*
 * A function object that tells one listener the held channel was added.
 */
package channel.cache

import app.channel2.BaseChannel

internal class BroadcastFunction(val channel: BaseChannel) :
    (ChannelBroadcastListener) -> Unit {
    override fun invoke(broadcast: ChannelBroadcastListener) {
        broadcast.onChannelAdded(channel)
    }
}
