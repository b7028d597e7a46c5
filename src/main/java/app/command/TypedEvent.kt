/*
 * Abstract base that forwards a command type, payload and flag to ReceiveSBCommand.
 */
package app.command

import protocol.CommandType

abstract class TypedEvent(commandType: CommandType, payload: String?, flag: Boolean) : ReceiveSBCommand(commandType, payload, flag) {
    /**
     * Defaults the flag to false.
     */
    constructor(commandType: CommandType, payload: String?) : this(commandType, payload, false)
}
