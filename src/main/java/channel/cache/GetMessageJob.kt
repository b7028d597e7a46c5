package channel.cache

import app.storage.db.Clearable
import app.storage.db.MessageDao

/**
 * Reads one cached message by its id; null when it is not cached.
 */
internal class GetMessageJob(private val messageId: Long, private val channelUrl: String) : DbJob {
    override fun run(db: Clearable): Any? = (db as MessageDao).findById(messageId, channelUrl)
}
