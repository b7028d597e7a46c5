package app.command

import protocol.CommandType

/**
 * The flag is passed to ReceiveSBCommand unchanged.
 */
internal class FileEvent(payload: String?, flag: Boolean) : TypedEvent(CommandType.FILE, payload, flag)
