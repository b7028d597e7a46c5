package app.messages

/** A message carrying a poll: the vote count of each option, as of [updatedAt]. */
class PollMessage(messageId: Long, var updatedAt: Long, val votes: MutableMap<Long, Int>) : StoredMessage(messageId) {

    /** Takes an update newer than what the poll holds; returns whether it did. */
    fun applyUpdate(update: PollUpdate): Boolean {
        if (update.updatedAt <= updatedAt) return false
        updatedAt = update.updatedAt
        votes.clear()
        votes.putAll(update.votes)
        return true
    }
}
