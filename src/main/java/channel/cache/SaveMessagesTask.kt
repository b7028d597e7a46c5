/*
 * A database job that returns the DAO's hasAllEntries result for the channel's URL and the given
 * messages; the job writes nothing itself.
 */
package channel.cache

import app.channel2.BaseChannel
import app.storage.db.Clearable
import app.storage.db.MessageDao
import message.BaseMessage2

internal class SaveMessagesTask(
    private val channel: BaseChannel,
    private val messages: List<BaseMessage2>
) :
    DbJob {
    override fun run(clearable: Clearable): Any {
        return (clearable as MessageDao).hasAllEntries(channel.url, messages)
    }
}
