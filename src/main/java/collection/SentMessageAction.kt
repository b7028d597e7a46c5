/*
 * Reports the given messages as updated under EVENT_MESSAGE_SENT with the flag true. It acts on
 * the collection supplied at construction rather than on the invoke receiver.
 */
package collection

import app.channel2.BaseChannel
import message.BaseMessage2

internal class SentMessageAction(private val collection: BaseMessageCollection<BaseChannel>, private val messages: List<BaseMessage2>) : (BaseMessageCollection<BaseChannel>) -> Unit {

    override fun invoke(receiver: BaseMessageCollection<BaseChannel>) {
        collection.notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, messages, true)
    }
}
