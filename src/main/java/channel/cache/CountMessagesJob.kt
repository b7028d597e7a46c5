package channel.cache

import app.storage.db.Clearable
import app.storage.db.MessageDao

/**
 * Deletes the channel's cached messages before [messageOffset]; the number deleted.
 */
internal class CountMessagesJob(private val messageOffset: Long, private val channelUrl: String) : DbJob {
    override fun run(db: Clearable): Any = (db as MessageDao).countMessages(messageOffset, channelUrl)
}
