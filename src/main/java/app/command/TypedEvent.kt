package app.command

import protocol.CommandType

internal abstract class TypedEvent(commandType: CommandType, payload: String?, flag: Boolean) : ReceiveCommand(commandType, payload, flag) {
    /**
     * Callers that omit the flag get false.
     */
    constructor(commandType: CommandType, payload: String?) : this(commandType, payload, false)
}
