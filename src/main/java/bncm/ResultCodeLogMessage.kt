/*
 * Builds, only when invoked, a log line pairing a command with its parsed error code.
 */
package bncm

class ResultCodeLogMessage(
    private val header: CmdHeader,
    private val result: ErrorCodePayload
) : () -> String {
    override fun invoke(): String = "${header.commandId} result code ${result.errorCode}"
}
