package app.results

import app.messages.StoredMessage

/** One page of a channel's message changelog: the next token, updated messages and deleted ids. */
class MessageChangelogResult(
    val token: String?,
    val updated: List<StoredMessage>,
    val deletedIds: List<Long>
)
