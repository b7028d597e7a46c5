/*
 * Wraps a group channel so a dispatcher can tell one event adapter that this channel changed.
 */
package app.channel2

import app.channel.broadcast.ChannelEventAdapter
import kotlin.jvm.internal.Lambda

class BroadcastEnterInvoker(
    private val owner: GroupChannel,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(o: Any?) {
        (o as ChannelEventAdapter).onChannelChanged(owner)
    }
}
