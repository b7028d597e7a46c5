package app.channel

import app.changelog.ChangelogBatch
import app.messages.StoredMessage

/**
 * A channel's message changelog sync: keeps the changelog token, the messages still pending
 * (sent, not yet confirmed) and hands each changelog to its listeners.
 */
class MessageChangelogSync {
    var token: String? = null
    val pendingStore = PendingStore()
    val listeners = ArrayList<(ChangelogBatch) -> Unit>()

    class PendingStore {
        val messages: MutableList<StoredMessage> = ArrayList()
    }

    fun buildChangelog(source: ChangelogSource, updated: List<StoredMessage>): ChangelogBatch =
        ChangelogBatch(source, updated)

    fun publish(batch: ChangelogBatch) {
        for (listener in listeners.toList()) listener(batch)
    }
}
