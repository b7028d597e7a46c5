/*
 * Reports the given messages as added under MESSAGE_FILL with the flag true. It acts on the
 * collection supplied at construction; the invoke receiver is not used.
 */
package collection

import app.channel2.BaseChannel
import message.BaseMessage2

internal class MessageFillTask(private val collection: BaseMessageCollection<BaseChannel>, private val messages: List<BaseMessage2>) : (BaseMessageCollection<BaseChannel>) -> Unit {

    override fun invoke(receiver: BaseMessageCollection<BaseChannel>) {
        collection.notifyMessagesAdded(CollectionEventSource.MESSAGE_FILL, messages, true)
    }
}
