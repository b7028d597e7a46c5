/*
 * When invoked, tells the held collection that the held message was added as a locally created
 * pending message, passing true. The invoke argument is unused.
 */
package collection

import app.channel2.BaseChannel
import message.BaseMessage2

internal class PendingCreatedHandler(
    private val collection: BaseMessageCollection<BaseChannel>,
    private val message: BaseMessage2
) : (BaseMessageCollection<BaseChannel>) -> Unit {
    override fun invoke(
        it: BaseMessageCollection<BaseChannel>
    ) {
        collection.notifyMessagesAdded(
            CollectionEventSource.LOCAL_MESSAGE_PENDING_CREATED,
            listOf(message),
            true
        )
    }
}
