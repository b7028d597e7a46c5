/*
 * Reads the last_updated_at field of an optional Gson JsonObject as a Long, leaving 0 when the
 * object is null, the field is missing or the value cannot be read as a number; read failures go
 * to debugMessage or debugException.
 */
package timestamp

import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

import app.log.debugException
import app.log.debugMessage

internal class LastUpdated(jsonObject: JsonObject?) {
    val lastUpdatedAt: Long = run {
        var lastUpdatedAt = 0L
        jsonObject?.let { json ->
            if (json.has("last_updated_at")) {
                // Object and array values fail the cast to Long and land in the outer catch, so
                // they also yield 0.
                val value = try {
                    when (val element = json.get("last_updated_at")) {
                        is JsonPrimitive -> {
                            val primitive = json.get("last_updated_at")
                            try {
                                // A string such as "abc" makes asLong throw, is logged, and gives
                                // null, while a number such as 42 gives 42.
                                primitive.asLong
                            } catch (e: Exception) {
                                if (primitive !is JsonNull) {
                                    debugMessage("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + primitive)
                                }
                                null
                            }
                        }
                        is JsonObject -> json["last_updated_at"] as Long
                        is JsonArray -> json["last_updated_at"] as Long
                        else -> null
                    }
                } catch (e: Exception) {
                    e.debugException()
                    null
                }

                value?.let { lastUpdatedAt = it }
            }
        }
        lastUpdatedAt
    }
}
