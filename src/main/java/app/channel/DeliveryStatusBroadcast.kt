/*
 * Wraps one channel as an action on a group-channel listener, which invoking it hands to
 * onDeliveryStatusUpdated.
 */
package app.channel

import app.channel.broadcast.GroupChannelEventAdapter
import app.channel2.BaseChannel
import app.channel2.GroupChannel

/**
 * Tell group-channel listeners that members' delivery receipts changed.
 */
internal class DeliveryStatusBroadcast(private val channel: BaseChannel) : Function1<GroupChannelEventAdapter, Unit> {

    override fun invoke(p1: GroupChannelEventAdapter) {
        // The cast throws ClassCastException for a channel that is not a GroupChannel.
        p1.onDeliveryStatusUpdated(channel as GroupChannel)
    }
}
