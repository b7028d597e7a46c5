package app.command

import protocol.CommandType

/**
 * A message update that the server sends on the chat socket (MEDI, AEDI, FEDI): the updated
 * message's JSON is the payload, parsed as for every received command.
 */
open class ReceivedUpdateMessageCommand(type: CommandType, payload: String?) : ReceiveSBCommand(type, payload)
