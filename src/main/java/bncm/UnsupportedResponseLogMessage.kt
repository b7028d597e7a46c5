/*
 * Builds, only when invoked, a log line that reports a command id as an unsupported response.
 */
package bncm

class UnsupportedResponseLogMessage(private val header: CmdHeader) : () -> String {
    override fun invoke(): String = "Unsupported BNCM response id ${header.commandId}"
}
