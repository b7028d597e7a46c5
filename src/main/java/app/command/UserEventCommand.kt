package app.command

import app.channel.member.User
import app.channel.state.ChatContext
import com.sendbird.android.shadow.com.google.gson.JsonObject
import protocol.CommandType
import session.ChannelStore

internal class UserEventCommand(context: ChatContext, payload: String) : ReceiveSBCommand(CommandType.USEV, payload, false) {

    /**
     * Built eagerly from the given context and the payload data.
     */
    val event: ChannelStore = ChannelStore(context, json)

    /** The payload's "data" object (empty when there is none). */
    val data: JsonObject get() = json.getAsOrNull<JsonObject>("data") ?: JsonObject()

    /** The user the event is about, as "data" describes it; read on first use. */
    val user: User by lazy { User(context, data) }
}
