/*
 * Callback that receives a channel event adapter and reports a reaction update for the captured
 * channel, passing along the sync command's state tracker.
 */
package app.channel

import app.channel.broadcast.ChannelEventAdapter
import app.channel2.BaseChannel
import app.command.ChannelSyncCommand
import kotlin.jvm.internal.Lambda

internal class BroadcastHandler(val channel: BaseChannel, val request: ChannelSyncCommand) : Lambda<Unit>(1), Function1<ChannelEventAdapter, Unit> {
    override fun invoke(broadcast: ChannelEventAdapter) {
        broadcast.onReactionUpdated(channel, request.stateTracker)
    }
}
