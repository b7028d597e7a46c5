package message

import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * A reaction added to or removed from a message (the MRCT command, or the reaction API's reply).
 * A missing or unreadable field falls back to 0, "" or DELETE.
 */
class ReactionEvent(json: JsonObject) {
    val messageId: Long = json.longOrZero("msg_id")
    val key: String = json.stringOrEmpty("reaction")
    val userId: String = json.stringOrEmpty("user_id")
    internal val operation: ReactionOperation = ReactionOperation[json.stringOrEmpty("operation")]
    val updatedAt: Long = json.longOrZero("updated_at")

    override fun toString(): String =
        "ReactionEvent(messageId=$messageId, key='$key', userId='$userId', operation=$operation, updatedAt=$updatedAt)"
}

private fun JsonObject.longOrZero(key: String): Long =
    runCatching { get(key)?.takeIf { it.isJsonPrimitive }?.asLong }.getOrNull() ?: 0L

private fun JsonObject.stringOrEmpty(key: String): String =
    runCatching { get(key)?.takeIf { it.isJsonPrimitive }?.asString }.getOrNull() ?: ""
