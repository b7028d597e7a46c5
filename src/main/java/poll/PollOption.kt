package poll

import app.channel.state.ChatContext
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * One option of a poll: its id, the poll it belongs to, its text, how many voted for it, who made
 * it and when it was made and last changed. eventTs is the time of the last vote event whose
 * counts it took.
 */
class PollOption(
    val context: ChatContext,
    val id: Long,
    val pollId: Long,
    val text: String,
    var voterCount: Long,
    val createdBy: String?,
    val createdAt: Long,
    val updatedAt: Long
) {
    var eventTs: Long = -1

    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("id", id)
        addProperty("poll_id", pollId)
        addProperty("text", text)
        addProperty("vote_count", voterCount)
        addProperty("created_by", createdBy)
        addProperty("created_at", createdAt)
        addProperty("updated_at", updatedAt)
    }

    override fun toString(): String =
        "PollOption(id=$id, pollId=$pollId, text='$text', voterCount=$voterCount, createdBy=$createdBy, " +
            "createdAt=$createdAt, updatedAt=$updatedAt, eventTs=$eventTs)"

    companion object {
        /**
         * Missing keys give -1 for ids and times, 0 votes and an empty text.
         */
        @JvmStatic
        fun from(context: ChatContext, json: JsonObject): PollOption = PollOption(
            context = context,
            id = json.readLong("id") ?: -1,
            pollId = json.readLong("poll_id") ?: -1,
            text = json.readString("text") ?: "",
            voterCount = json.readLong("vote_count") ?: 0,
            createdBy = json.readString("created_by"),
            createdAt = json.readLong("created_at") ?: -1,
            updatedAt = json.readLong("updated_at") ?: -1
        )
    }
}
