/*
 * Callable that, when applied to a channel event receiver, passes it the stored session and the
 * command's thread info update event.
 */
package app.channel

import app.channel.broadcast.ChannelEventAdapter
import app.channel2.BaseChannel
import app.command.ReceivedThreadInfoCommand

class ChannelBroadcastAction(
        val session: BaseChannel,
        val source: ReceivedThreadInfoCommand
) : (ChannelEventAdapter) -> Unit {
    override fun invoke(receiver: ChannelEventAdapter) {
        receiver.onThreadInfoUpdated(session, source.threadInfoUpdateEvent)
    }
}
