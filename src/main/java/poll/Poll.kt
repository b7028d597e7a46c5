/*
 * Converts poll JSON from the server into a mutable Poll and keeps it current. The read helpers
 * fetch one key as a typed value and return null rather than throwing, so callers can skip or
 * default that field. Deserializer.fromJson builds a Poll with fallback values for missing keys,
 * while updateFromJson overwrites only the fields the JSON contains. applyUpdateEvent and
 * applyVoteEvent first check the event id against pollId: update events are dropped when older
 * than the current state, and vote events set per-option counts by timestamp. toJson writes the
 * fields back out, mostly under the keys fromJson reads.
 */
package poll

import app.channel.state.ChatContext
import app.log.Logger2
import vote.VoteCount
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

/**
 * Explicit JSON nulls are dropped silently, so only values of the wrong shape are logged.
 */
private fun JsonElement.logParseFailure(expected: Class<*>) {
    if (this !is JsonNull) {
        Logger2.debug("Json parse expected : ${expected.simpleName}, actual: $this")
    }
}

// Primitives are converted; objects and arrays are only taken when they already are of the expected type.
internal fun <T : Any> JsonObject.readValue(key: String, type: Class<T>, convert: (JsonPrimitive) -> T): T? =
    if (!has(key)) null else try {
        // A JsonNull value reaches the else branch and yields null without logging. type.cast
        // throws when the shapes differ, for example readLong on {"k":{}}, and the outer catch
        // then logs it and returns null.
        when (val element = get(key)) {
            is JsonPrimitive -> try {
                // A primitive that will not convert, such as "abc" read as a Long, is logged at
                // debug level and becomes null.
                convert(element)
            } catch (e: Exception) {
                element.logParseFailure(type)
                null
            }
            is JsonObject, is JsonArray -> type.cast(element)
            else -> null
        }
    } catch (e: Exception) {
        Logger2.logException(e)
        null
    }

/**
 * javaObjectType gives the boxed class, so Class<T> matches the nullable boxed T that is returned.
 */
internal fun JsonObject.readLong(key: String): Long? = readValue(key, Long::class.javaObjectType) { it.asLong }

internal fun JsonObject.readString(key: String): String? = readValue(key, String::class.java) { it.asString }

internal fun JsonObject.readBoolean(key: String): Boolean? = readValue(key, Boolean::class.javaObjectType) { it.asBoolean }

/**
 * For a primitive value, asJsonArray throws, so the result is null and a debug line is logged.
 */
internal fun JsonObject.readArray(key: String): JsonArray? = readValue(key, JsonArray::class.java) { it.asJsonArray }

/**
 * Because every element is a JsonElement, only a missing key or JsonNull yields null here.
 */
internal fun JsonObject.readElement(key: String): JsonElement? = readValue(key, JsonElement::class.java) { it }

class Poll(
    val context: ChatContext,
    val pollId: Long,
    val messageId: Long,
    var title: String,
    var data: PollData?,
    var voterCount: Long,
    var options: List<PollOption>,
    var createdBy: String?,
    var allowUserSuggestion: Boolean,
    var allowMultipleVotes: Boolean,
    var createdAt: Long,
    var updatedAt: Long,
    var closeAt: Long,
    var status: PollStatus,
    var votedPollOptionIds: List<Long>
) {
    companion object {
        const val SCHEMA_VERSION = 0
    }

    /**
     * Absent or unparsable keys leave the current value in place, and id and message_id are never
     * changed here.
     */
    fun updateFromJson(json: JsonObject) {
        json.readString("title")?.let {
            title = it
        }
        // If PollData.from gives null, the previous data is kept.
        json.readElement("data")?.let {
            PollData.from(it)
        }?.let {
            data = it
        }
        json.readLong("voter_count")?.let {
            voterCount = it
        }
        json.readArray("options")?.let {
            // The option list is replaced whole, not merged, and non-object entries are skipped.
            options = it.filter(JsonElement::isJsonObject).map(JsonElement::getAsJsonObject).map { option ->
                PollOption.from(context, option)
            }
        }
        json.readString("created_by")?.let {
            createdBy = it
        }
        json.readBoolean("allow_user_suggestion")?.let {
            allowUserSuggestion = it
        }
        json.readBoolean("allow_multiple_votes")?.let {
            allowMultipleVotes = it
        }
        json.readLong("created_at")?.let {
            createdAt = it
        }
        json.readLong("updated_at")?.let {
            updatedAt = it
        }
        json.readLong("close_at")?.let {
            closeAt = it
        }
        json.readString("status")?.let {
            PollStatus.fromValue(it)
        }?.let {
            status = it
        }
        json.readArray("voted_option_ids")?.let {
            // Bad entries are dropped one by one, so [1,"x",3] becomes [1,3].
            votedPollOptionIds = it.mapNotNull { element ->
                try {
                    element.asLong
                } catch (e: Exception) {
                    element.logParseFailure(Long::class.javaObjectType)
                    null
                }
            }
        }
    }

    /**
     * Returns false for a different poll id or a stale event, and true once the event JSON has
     * been applied.
     */
    fun applyUpdateEvent(event: PollUpdateEvent): Boolean {
        if (pollId != event.eventId) {
            Logger2.warn("current poll id is $pollId but tried to apply PEDI with poll id ${event.eventId}")
            return false
        } else {
            val eventJson = event.rawJson
            val eventUpdatedAt = eventJson?.readLong("updated_at") ?: -1L
            val eventOptions = eventJson?.readArray("options")?.filter(JsonElement::isJsonObject)?.map(JsonElement::getAsJsonObject)?.map { option ->
                PollOption.from(context, option)
            }.orEmpty()
            val latestOption = options.maxByOrNull { it.updatedAt }
            val latestEventOption = eventOptions.maxByOrNull { it.updatedAt }
            // Freshness is the larger of the poll's updatedAt and its newest option's updatedAt,
            // with missing values counted as -1. For example, poll 100 and options up to 150 give
            // 150. An event at 120 with no options then gives 120, and it is rejected. Equal
            // values are applied.
            val currentUpdatedAt = updatedAt.coerceAtLeast(latestOption?.updatedAt ?: -1)
            val eventLatestUpdatedAt = eventUpdatedAt.coerceAtLeast(latestEventOption?.updatedAt ?: -1)
            if (currentUpdatedAt > eventLatestUpdatedAt) {
                Logger2.info("current poll's updated at($updatedAt) is bigger than event's updated at($eventJson).")
                return false
            } else {
                // With no rawJson the event only passes when the current freshness is -1, and then
                // only the pruning below runs.
                if (eventJson != null) {
                    updateFromJson(eventJson)
                }

                // Keeps voted ids whose option still exists after the update and removes
                // duplicates: voted [3,3,7] with options [3,5] gives [3].
                votedPollOptionIds = votedPollOptionIds.toSet().intersect(options.map { it.id }.toSet()).toList()
                return true
            }
        }
    }

    /**
     * Always returns true once the ids match, even if the payload is malformed.
     */
    fun applyVoteEvent(event: PollVoteEvent): Boolean {
        if (pollId != event.eventId) {
            Logger2.warn("current poll id is $pollId but tried to apply VOTE with poll id ${event.eventId}")
            return false
        } else {
            val json = event.rawJson
            options.forEach { option ->
                val ts = json?.readLong("ts") ?: -1
                // eventId already equals pollId here, so this also skips polls left with the
                // default id -1.
                if (event.eventId != -1L && ts != -1L) {
                    // Each option keeps the timestamp of the last count applied to it. An option
                    // at 500 ignores an event at 400, and equal timestamps are applied again.
                    if (option.eventTs <= ts) {
                        val voteCountsJson = json?.readArray("updated_vote_counts") ?: JsonArray()
                        val counts = voteCountsJson.mapNotNull { element ->
                            VoteCount.from(element as? JsonObject)
                        }

                        val count = counts.find { it.id == option.id }
                        // Options with no entry in updated_vote_counts keep their count and
                        // timestamp.
                        if (count != null) {
                            option.voterCount = count.count
                            option.eventTs = ts
                        }
                    }
                } else {
                    // Logged once per option, because ts is read again inside the loop.
                    Logger2.warn("malformed data from server:$json")
                }
            }

            // If the event also carries "options", that list replaces the counts just set.
            json?.let { updateFromJson(it) }
            return true
        }
    }

    /**
     * Equal only when other has exactly the class Poll and both pollId and messageId match. For
     * null or any other class, it becomes null and the comparison yields false.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        else -> when (other?.javaClass) {
            Poll::class.java -> other as Poll
            else -> null
        }.let {
            when (pollId == it?.pollId) {
                true -> messageId == it?.messageId
                false -> false
            }
        }
    }

    /**
     * Uses the same two fields as equals, so equal polls share a hash.
     */
    override fun hashCode() = pollId.hashCode() * 31 + messageId.hashCode()

    fun toJson() = JsonObject().apply {
        addProperty("id", pollId)
        addProperty("message_id", messageId)
        addProperty("title", title)
        // Only the text of data is written. A null data or createdBy is stored by Gson as
        // JsonNull.
        add("data", data?.let {
            JsonObject().apply {
                addProperty("text", it.text)
            }
        })
        addProperty("voter_count", voterCount)
        add("options", JsonArray().apply {
            options.forEach {
                add(it.toJson())
            }
        })
        addProperty("created_by", createdBy)
        addProperty("allow_user_suggestion", allowUserSuggestion)
        addProperty("allow_multiple_votes", allowMultipleVotes)
        addProperty("created_at", createdAt)
        addProperty("updated_at", updatedAt)
        addProperty("close_at", closeAt)
        addProperty("status", status.value)
        add("voted_option_ids", JsonArray().apply {
            votedPollOptionIds.forEach {
                add(it)
            }
        })
    }

    override fun toString() = "Poll(id=$pollId, messageId=$messageId, title='$title', data=$data, voterCount=$voterCount, options=$options, createdBy=$createdBy, allowUserSuggestion=$allowUserSuggestion, allowMultipleVotes=$allowMultipleVotes, createdAt=$createdAt, updatedAt=$updatedAt, closeAt=$closeAt, status=$status, votedPollOptionIds=$votedPollOptionIds)"

    object Deserializer {
        /**
         * Lets Java callers invoke Poll.Deserializer.fromJson without going through INSTANCE.
         */
        @JvmStatic
        fun fromJson(context: ChatContext, obj: JsonObject): Poll {
            // Missing keys fall back to -1 for the id, counts and timestamps, 0 for message_id,
            // fixed placeholder strings for the title and creator, and false for the flags. data
            // reads obj["data"] directly, so a missing key passes null to PollData.from.
            return Poll(
                context = context,
                pollId = obj.readLong("id") ?: -1,
                messageId = obj.readLong("message_id") ?: 0,
                title = obj.readString("title") ?: "DEFAULT_POLL_TITLE",
                data = PollData.from(obj["data"]),
                voterCount = obj.readLong("voter_count") ?: -1,
                options = obj.readArray("options")?.filter(JsonElement::isJsonObject)?.map(JsonElement::getAsJsonObject)?.map { option ->
                    PollOption.from(context, option)
                }.orEmpty(),
                createdBy = obj.readString("created_by") ?: "POLL_DETAILS_DEFAULT_CREATED_BY",
                allowUserSuggestion = obj.readBoolean("allow_user_suggestion") ?: false,
                allowMultipleVotes = obj.readBoolean("allow_multiple_votes") ?: false,
                createdAt = obj.readLong("created_at") ?: -1,
                updatedAt = obj.readLong("updated_at") ?: -1,
                closeAt = obj.readLong("close_at") ?: -1,
                status = PollStatus.fromValue(obj.readString("status")),
                votedPollOptionIds = obj.readArray("voted_option_ids")?.mapNotNull { element ->
                    try {
                        element.asLong
                    } catch (e: Exception) {
                        element.logParseFailure(Long::class.javaObjectType)
                        null
                    }
                }.orEmpty()
            )
        }
    }
}
