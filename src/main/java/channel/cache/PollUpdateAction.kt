/*
 * DbJob that forwards one PollUpdateEvent with its channel URL to MessageDao.upsertMessage,
 * returning nothing.
 */
package channel.cache

import app.storage.db.Clearable
import app.storage.db.MessageDao
import poll.PollUpdateEvent

internal class PollUpdateAction(
    private val channelUrl: String,
    private val pollUpdateEvent: PollUpdateEvent
) : DbJob {
    override fun run(db: Clearable) {
        (db as MessageDao).upsertMessage(channelUrl, pollUpdateEvent)
    }
}
