package app.messages

/** The votes of the poll in message [messageId] as of [updatedAt], as a poll changelog reports them. */
class PollUpdate(val messageId: Long, val updatedAt: Long, val votes: Map<Long, Int>)
