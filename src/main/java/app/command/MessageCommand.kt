package app.command

import protocol.CommandType

/**
 * An error the server sent on the socket (EROR), answering the request whose req_id it carries;
 * CommandProcessor hands [error] to that request's waiting ack.
 */
internal class MessageCommand(payload: String) : ReceiveSBCommand(CommandType.EROR, payload, false) {
    val error = errorOf(this)
}
