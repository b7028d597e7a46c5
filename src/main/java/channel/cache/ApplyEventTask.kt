/*
 * Applies a thread-info update event to its target message in one channel, writing the record back
 * only when the event changed the message.
 */
package channel.cache

import app.storage.db.Clearable
import app.storage.db.MessageDao
import event.ThreadInfoUpdateEvent

/**
 * Job that applies ThreadInfoUpdateEvent to a message in the database.
 */
internal class ApplyEventTask(
    private val channelUrl: String,
    private val event: ThreadInfoUpdateEvent
) : DbJob {

    override fun run(clearable: Clearable): Any? {
        return (clearable as MessageDao).run {
            val message = findById(event.targetMessageId, channelUrl)
            // The result is null when no message is found or applyThreadInfoUpdateEvent returns
            // false, and nothing is inserted then.
            message?.takeIf { it.applyThreadInfoUpdateEvent(event) }?.let { updatedMessage ->
                insertRecord(updatedMessage, channelUrl)
                updatedMessage
            }
        }
    }
}
