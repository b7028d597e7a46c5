package channel.cache

import app.channel2.BaseChannel
import app.channelquery.MessageListParams
import app.storage.db.Clearable
import app.storage.db.MessageDao

/**
 * Reads the channel's cached messages around [timestamp] as [params] asks.
 */
internal class LoadMessagesJob(
    private val timestamp: Long,
    private val channel: BaseChannel,
    private val params: MessageListParams
) : DbJob {
    override fun run(db: Clearable): Any = (db as MessageDao).findMessages(timestamp, channel, params)
}
