/*
 * Builds, only when invoked, a log line with the command and the decoded VehicleStatus2.
 */
package bncm

class ReceivedResponseLogMessage(
    private val header: CmdHeader,
    private val payload: ParsedPayload
) : () -> String {
    override fun invoke(): String = "Received ${header.commandId} with ${payload.frame}"
}
