/*
 * Sends an EVENT_MESSAGE_SENT update for the given messages to the constructor's collection. The
 * collection passed to invoke plays no part.
 */
package collection

import app.channel2.BaseChannel
import message.BaseMessage2

internal class SentMessagesPublisher(
    private val collection: BaseMessageCollection<BaseChannel>,
    private val messages: ArrayList<BaseMessage2>
) : (BaseMessageCollection<BaseChannel>) -> Unit {

    override fun invoke(it: BaseMessageCollection<BaseChannel>) =
        collection.notifyMessagesUpdated(
            CollectionEventSource.EVENT_MESSAGE_SENT,
            messages,
            true
        )
}
