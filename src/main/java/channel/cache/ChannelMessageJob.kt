package channel.cache

import app.storage.db.Clearable
import app.storage.db.MessageDao
import message.BaseMessage2
import message.ReactionEvent

/**
 * Two jobs on a channel's cached messages, chosen by the constructor: kind 0 deletes the messages
 * of the given ids (the number deleted); kind 1 applies a reaction event to its message and
 * writes it back (the updated message, or null when it is not cached or the event changes
 * nothing).
 */
internal class ChannelMessageJob private constructor(
    private val payload: Any,
    private val channelUrl: String,
    private val kind: Int
) : DbJob {

    constructor(messageIds: List<Long>, channelUrl: String, kind: Int) : this(messageIds as Any, channelUrl, kind)

    constructor(event: ReactionEvent, channelUrl: String, kind: Int) : this(event as Any, channelUrl, kind)

    override fun run(db: Clearable): Any? {
        val dao = db as MessageDao
        return when (kind) {
            0 -> dao.deleteByIds(channelUrl, (payload as List<*>).filterIsInstance<Long>())
            else -> {
                val event = payload as ReactionEvent
                dao.findById(event.messageId, channelUrl)
                    ?.takeIf { it.applyReactionEvent(event) }
                    ?.also { dao.insertRecord(it, channelUrl) }
            }
        }
    }
}
