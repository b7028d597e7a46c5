/*
 * Wraps an incoming VOTE payload and adds no parsing beyond the base class.
 */
package app.command

import protocol.CommandType

class VoteCommand(payload: String?) : ReceiveSBCommand(CommandType.VOTE, payload, false)
