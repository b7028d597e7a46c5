package channel.cache

import app.storage.db.Clearable
import app.storage.db.MessageDao
import message.BaseMessage2

/**
 * Deletes the unsent row of one message (matched by its request id) from the cache; the result
 * lines up with the one-element list, true when a row was deleted.
 */
internal class SaveMessageJob(private val message: BaseMessage2) : DbJob {
    override fun run(db: Clearable): Any = (db as MessageDao).existsAll(message.channelUrl, listOf(message))
}
