/*
 * A database job that casts its Clearable to MessageDao and returns updateStatus's result for one
 * channel, timestamp and read-receipt status.
 */
package channel.cache

import app.storage.db.Clearable
import app.storage.db.MessageDao
import message.ReadReceiptType

internal class UpdateMessageStatusTask(
    private val channelUrl: String,
    private val timestamp: Long,
    private val messageStatus: ReadReceiptType
) :
    DbJob {
    override fun run(clearable: Clearable): Any {
        return (clearable as MessageDao).updateStatus(
            channelUrl,
            timestamp,
            messageStatus
        )
    }
}
