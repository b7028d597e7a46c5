package app.command

import app.channel.ChannelData
import app.channel.ChannelStatus
import app.channel.state.ChatContext
import protocol.CommandType

internal class ChannelSyncEvent(context: ChatContext, payload: String?) : ReceiveSBCommand(CommandType.SYEV, payload, false) {
    val channelState: ChannelData = ChannelData(context, json)
    /**
     * A sync that reports a deleted channel is not treated as a message command.
     */
    override val isMessageCommand: Boolean get() = channelState.status !== ChannelStatus.CHANNEL_DELETED

}
