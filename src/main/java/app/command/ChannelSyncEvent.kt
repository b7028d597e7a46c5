/*
 * Wraps a received command as a channel event built from the context and parsed payload; it counts
 * as a message command unless that event's category is CHANNEL_DELETED.
 */
package app.command

import app.channel.ChannelCategory
import app.channel.ChannelEvent
import app.channel.state.ChatContext
import protocol.CommandType

internal class ChannelSyncEvent(context: ChatContext, payload: String?) : ReceiveSBCommand(CommandType.SYEV, payload, false) {
    val channelState: ChannelEvent = ChannelEvent(context, json)
    override fun isMessageCommand(): Boolean = channelState.category !== ChannelCategory.CHANNEL_DELETED

}
