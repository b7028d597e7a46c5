/*
 * Reads "participant_count" from the payload's JSON data as an Int. It returns null when the data
 * or the field is absent, or when the field is JSON null, since JsonNull is not a JsonPrimitive
 * and matches no branch. Any exception thrown while parsing is logged.
 */
package app.channel

import app.log.Logger2
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

internal class ParticipantCountParser(private val message: EventPayload) : () -> Int? {
    override fun invoke(): Int? {
        message.data()?.let { obj ->
            try {
                if (obj.has("participant_count")) {
                    when (obj["participant_count"]) {
                        is JsonPrimitive -> {
                            val value = obj["participant_count"]
                            try {
                                // Gson's asInt takes intValue of a number, so 3.7 gives 3, and
                                // parses a string such as "12"; a non-numeric string or a boolean
                                // throws, which is logged before null is returned.
                                return value.asInt
                            } catch (e: Exception) {
                                if (value !is JsonNull) {
                                    Logger2.dev("Json parse expected : ${Int::class.javaObjectType.simpleName}, actual: $value")
                                }
                            }
                        }
                        // a non-primitive element fails the cast and is logged below
                        is JsonObject, is JsonArray -> return obj["participant_count"] as Int
                    }
                }
            } catch (e: Exception) {
                Logger2.debugException(e)
            }
        }

        return null
    }
}
