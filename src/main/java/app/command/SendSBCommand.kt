package app.command

import com.sendbird.android.shadow.com.google.gson.JsonObject
import protocol.CommandType
import java.util.UUID

/**
 * A command that the client sends on the chat socket: the type's name followed by the JSON of
 * toJson(). A command whose type needs an ack carries a request id, given or made here, that the
 * server's reply echoes as req_id.
 */
abstract class SendSBCommand(val commandType: CommandType, requestId: String?) {
    val requestId: String =
        requestId ?: if (commandType.isAckRequired) UUID.randomUUID().toString() else ""

    abstract fun toJson(): JsonObject

    /** Whether the command may only go out once the socket is logged in: every one but the login. */
    open val requiresConnection: Boolean
        get() = commandType != CommandType.LOGI

    /** Whether the pending ack fails at once when the socket goes down, rather than timing out. */
    open val ackTimeout: Boolean
        get() = true

    /** The API call that stands in when the socket cannot carry the command; none by default. */
    internal open val fallback: EventFactory?
        get() = null

    /** The frame's JSON: toJson() with req_id added when there is a request id. */
    val payload: String
        get() = toJson().also { if (requestId.isNotEmpty()) it.addProperty("req_id", requestId) }.toString()
}
