/*
 * Parses a DELM payload, reading msg_id as a Long that is null when missing or unconvertible.
 */
package app.command

import protocol.CommandType.DELM

class ReceivedDeleteMessageCommand(payload: String) : ReceiveSBCommand(DELM, payload, false) {
    val messageId: Long? = json.getAsOrNull<Long>("msg_id")

    override fun toString(): String {
        return "ReceivedDeleteMessageCommand(messageId=$messageId) ${super.toString()}"
    }
}
