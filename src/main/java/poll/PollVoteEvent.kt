package poll

import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * A vote on a poll (the VOTE event): the poll's id as eventId, its message, and the event's JSON,
 * which Poll.applyVoteEvent reads for ts, updated_vote_counts and the options.
 */
class PollVoteEvent(val eventId: Long, val messageId: Long, internal val rawJson: JsonObject) {
    override fun toString(): String = "PollVoteEvent(rawJson=$rawJson)"
}
