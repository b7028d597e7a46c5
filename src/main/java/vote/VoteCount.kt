package vote

import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

/**
 * One entry of a vote event's updated_vote_counts: an option and its new number of voters.
 */
data class VoteCount(val id: Long, val count: Long) {
    companion object {
        /**
         * Null unless [json] holds a numeric option_id and vote_count.
         */
        @JvmStatic
        fun from(json: JsonObject?): VoteCount? {
            if (json == null) return null
            val id = (json.get("option_id") as? JsonPrimitive)?.takeIf { it.isNumber }?.asLong ?: return null
            val count = (json.get("vote_count") as? JsonPrimitive)?.takeIf { it.isNumber }?.asLong ?: return null
            return VoteCount(id, count)
        }
    }
}
