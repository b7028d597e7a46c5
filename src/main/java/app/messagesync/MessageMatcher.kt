/*
 * Predicate that is true when the argument's messageId equals the stored message's messageId. A
 * null or non-message argument makes the cast throw.
 */
package app.messagesync

import message.BaseMessage2 as BaseMessage

class MessageMatcher(private val message: BaseMessage): (Any?) -> Boolean {
    override fun invoke(arg: Any?): Boolean {
        arg as BaseMessage
        return arg.messageId == message.messageId
    }
}
