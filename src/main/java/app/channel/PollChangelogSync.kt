package app.channel

import app.messages.PollMessage
import app.messages.StoredMessage

/**
 * A channel's poll changelog sync: keeps the changelog token (stored under [cacheKey]), reads the
 * cached messages and tells its listeners which polls were updated.
 */
class PollChangelogSync(val cacheKey: String) {
    var token: String? = null
    val messageCache = MessageCache()
    val listeners = ArrayList<(ChangelogSource, List<PollMessage>, Boolean) -> Unit>()

    class MessageCache {
        private val messages = HashMap<Long, StoredMessage>()

        @Synchronized
        fun put(message: StoredMessage) {
            messages[message.messageId] = message
        }

        @Synchronized
        fun find(messageId: Long): StoredMessage? = messages[messageId]
    }

    fun notifyUpdated(source: ChangelogSource, polls: List<PollMessage>, fromServer: Boolean) {
        for (listener in listeners.toList()) listener(source, polls, fromServer)
    }
}
