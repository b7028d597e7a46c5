package collection

import message.BaseMessage2

/**
 * Matches a message whose requestId equals this message's requestId (its sent or pending copy).
 */
internal class MessageMatchPredicate(val message: BaseMessage2) : (BaseMessage2) -> Boolean {
    override fun invoke(target: BaseMessage2): Boolean =
        target.requestId() == message.requestId()
}
