/*
 * Decoded frame header holding the version byte, the length and the matched command.
 */
package bncm

data class CmdHeader(
    val version: Byte,
    val length: Int,
    val commandId: BncmCommand
)
