/*
 * DbJob that writes poll data for one channel URL through a MessageDao, picking the DAO call by
 * kind.
 */
package channel.cache

import app.storage.db.Clearable
import app.storage.db.MessageDao
import message.SendStatus
import poll.Poll

internal class ChannelPollAction(
    private val payload: Any,
    private val channelUrl: String,
    // 0: payload is a SendStatus, otherwise a list of polls
    private val kind: Int
) : DbJob {
    override fun run(db: Clearable): Any? {
        return when (kind) {
            0 -> (db as MessageDao).updateRecord(channelUrl, payload as SendStatus)
            else -> {
                (db as MessageDao).insertAll(
                    channelUrl,
                    payload as List<Poll>
                )
                // The insert branch returns Unit, so only kind 0 yields the DAO call's result.
                Unit
            }
        }
    }
}
