/*
 * Message context that also carries the messages' send status; toString shows that status before
 * the base description.
 */
package collection

import message.SendStatus

class MessageContext(
    collectionEventSource: CollectionEventSource,
    val messagesSendingStatus: SendStatus
) : BaseMessageContext(collectionEventSource) {

    override fun toString(): String {
        return "MessageContext(messagesSendingStatus=$messagesSendingStatus) ${super.toString()}"
    }
}
