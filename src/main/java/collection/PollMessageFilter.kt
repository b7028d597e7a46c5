/*
 * Predicate that accepts a message only if it is a PendingMessage.
 */
package collection

import message.BaseMessage2
import message.PendingMessage

internal object PollMessageFilter : (BaseMessage2) -> Boolean {
    override fun invoke(message: BaseMessage2): Boolean = message is PendingMessage
}
