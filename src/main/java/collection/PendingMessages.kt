/*
 * Holds a mutable copy of the given messages alongside upsertToSentMessages; both default to
 * empty.
 */
package collection

import message.BaseMessage2

internal class PendingMessages(
    _messages: List<BaseMessage2> = emptyList(),
    val upsertToSentMessages: List<BaseMessage2> = emptyList()
) {
    val messages = _messages.toMutableList()
}
