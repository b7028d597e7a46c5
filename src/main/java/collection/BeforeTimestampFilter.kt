/*
 * Predicate that accepts a message only when its createdAt is strictly earlier than the given
 * timestamp.
 */
package collection

import message.BaseMessage2

internal class BeforeTimestampFilter(private val timestamp: Long) : (BaseMessage2) -> Boolean {
    override fun invoke(message: BaseMessage2): Boolean {
        return message.createdAt < timestamp
    }
}
