/*
 * Builds, only when invoked, a log line naming the command of any received payload.
 */
package bncm

class ReceivedLogMessage(private val payload: BncmPayload) : () -> String {
    override fun invoke(): String = "Received ${payload.header.commandId}"
}
