package app.sync

import poll.Poll

/** One page of a channel's poll sync: the polls that changed, the ids of those deleted, and the next page's token. */
class PollSyncResult(
    val updatedPolls: List<Poll>,
    val deletedPollIds: List<Long>,
    val token: String?,
)
