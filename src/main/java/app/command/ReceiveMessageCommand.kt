package app.command

import protocol.CommandType

/** A user message that came in on the socket (MESG). */
class ReceiveMessageCommand(payload: String) : TypedEvent(CommandType.MESG, payload)
