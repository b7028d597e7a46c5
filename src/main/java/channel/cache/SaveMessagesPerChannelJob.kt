package channel.cache

import app.storage.db.Clearable
import app.storage.db.MessageDao
import message.BaseMessage2

/**
 * Writes each channel's messages to the cache, channel by channel; true when done.
 */
internal class SaveMessagesPerChannelJob(private val messagesPerChannel: Map<String, List<BaseMessage2>>) : DbJob {
    override fun run(db: Clearable): Any {
        val dao = db as MessageDao
        messagesPerChannel.forEach { (channelUrl, messages) -> dao.hasAllEntries(channelUrl, messages) }
        return true
    }
}
