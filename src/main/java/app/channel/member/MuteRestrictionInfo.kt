package app.channel.member

import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

/**
 * What restricts a user in a channel: the kind (muted or banned), the reason given and when it
 * ends (epoch millis; 0 or less when it does not end).
 */
class MuteRestrictionInfo(
    val restrictionType: RestrictionType,
    val description: String?,
    val endsAt: Long
) {
    /**
     * Adds the restriction's fields to a user's JSON, under the keys that [create] reads.
     */
    fun writeTo(obj: JsonObject) {
        obj.addProperty("restriction_type", restrictionType.value)
        if (description != null) obj.addProperty("description", description)
        obj.addProperty("end_at", endsAt)
    }

    override fun toString(): String =
        "MuteRestrictionInfo(restrictionType=$restrictionType, description=$description, endsAt=$endsAt)"

    companion object {
        /**
         * Reads "description" and "end_at" (missing or unreadable: null and -1).
         */
        fun create(obj: JsonObject, restrictionType: RestrictionType): MuteRestrictionInfo {
            val description = (obj.get("description") as? JsonPrimitive)
                ?.let { runCatching { it.asString }.getOrNull() }
            val endsAt = (obj.get("end_at") as? JsonPrimitive)
                ?.let { runCatching { it.asLong }.getOrNull() } ?: -1L
            return MuteRestrictionInfo(restrictionType, description, endsAt)
        }
    }
}
