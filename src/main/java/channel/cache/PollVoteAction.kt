/*
 * DbJob that forwards one PollVoteEvent with its channel URL to MessageDao.upsertChannel,
 * returning nothing.
 */
package channel.cache

import app.storage.db.Clearable
import app.storage.db.MessageDao
import poll.PollVoteEvent

internal class PollVoteAction(
    private val channelUrl: String,
    private val pollVoteEvent: PollVoteEvent
) : DbJob {
    override fun run(db: Clearable) {
        (db as MessageDao).upsertChannel(channelUrl, pollVoteEvent)
    }
}
