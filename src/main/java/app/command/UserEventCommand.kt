package app.command

import app.channel.state.ChatContext
import protocol.CommandType
import session.ChannelStore

internal class UserEventCommand(context: ChatContext, payload: String) : ReceiveSBCommand(CommandType.USEV, payload, false) {

    /**
     * Built eagerly from the given context and the payload data.
     */
    val event: ChannelStore = ChannelStore(context, json)
}
