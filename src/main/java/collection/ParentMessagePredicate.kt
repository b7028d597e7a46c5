package collection

import message.BaseMessage2

/**
 * Matches a reply to [parent]: a message whose parentMessageId is the parent's messageId.
 */
internal class ParentMessagePredicate(private val parent: BaseMessage2) : (BaseMessage2) -> Boolean {
    override fun invoke(child: BaseMessage2): Boolean = child.parentMessageId == parent.messageId
}
