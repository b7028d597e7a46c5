/*
 * Notifies the constructor's collection that the given messages were added, with source
 * MESSAGE_FILL. The invoke argument is not used.
 */
package collection

import app.channel2.BaseChannel
import message.BaseMessage2

internal class MessageFillNotifier(
    private val collection: BaseMessageCollection<BaseChannel>,
    private val messages: ArrayList<BaseMessage2>
) : (BaseMessageCollection<BaseChannel>) -> Unit {

    override fun invoke(it: BaseMessageCollection<BaseChannel>) =
        collection.notifyMessagesAdded(
            CollectionEventSource.MESSAGE_FILL,
            messages,
            true
        )
}
