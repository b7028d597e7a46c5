/*
 * The callback pair a listener implements to hear about channels being added or removed.
 */
package channel.cache

import app.channel2.BaseChannel

internal interface ChannelBroadcastListener {
    fun onChannelAdded(channel: BaseChannel)
    fun onChannelRemoved(channel: BaseChannel)
}
