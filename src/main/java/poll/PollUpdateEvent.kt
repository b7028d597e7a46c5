/*
 * Turns a poll update JSON object into a PollUpdateEvent by reading "id" and "message_id" as longs
 * and keeping the whole object as rawJson. Both ids go through the same guarded lookup, so a bad
 * value is logged and replaced by a default rather than thrown.
 */
package poll

import app.log.Logger
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

class PollUpdateEvent(val eventId: Long,
                      val messageId: Long,
                      internal val rawJson: JsonObject) {

    /**
     * Prints only rawJson, since both ids are read from it.
     */
    override fun toString(): String {
        return "PollUpdateEvent(rawJson=$rawJson)"
    }

    internal companion object Factory {
        internal fun fromJson(obj: JsonObject): PollUpdateEvent {
            // Missing or unparsable values fall back to the defaults
            val eventId = (if (obj.has("id")) {
                try {
                    val element = obj.get("id")
                    // A primitive is read with asLong, so a number or a numeric string such as
                    // "42" gives 42, while "abc" or true fails, logs a warning and yields null.
                    if (element is JsonPrimitive) {
                        val value: JsonElement = obj["id"]
                        try {
                            value.asLong
                        } catch (e: Exception) {
                            if (value !is JsonNull) {
                                Logger.warn("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + value)
                            }
                            null
                        }
                    } else if (element is JsonObject) {
                        obj.get("id") as Long
                    } else if (element is JsonArray) {
                        obj.get("id") as Long
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    Logger.debugException(e)
                    null
                }
            } else {
                null
            }) ?: -1L

            // "message_id" uses the same lookup but defaults to 0 instead of -1.
            val messageId = (if (obj.has("message_id")) {
                try {
                    val element = obj.get("message_id")
                    if (element is JsonPrimitive) {
                        val value: JsonElement = obj["message_id"]
                        try {
                            value.asLong
                        } catch (e: Exception) {
                            if (value !is JsonNull) {
                                Logger.warn("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + value)
                            }
                            null
                        }
                    } else if (element is JsonObject) {
                        obj.get("message_id") as Long
                    } else if (element is JsonArray) {
                        obj.get("message_id") as Long
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    Logger.debugException(e)
                    null
                }
            } else {
                null
            }) ?: 0L

            return PollUpdateEvent(eventId, messageId, obj)
        }
    }
}
