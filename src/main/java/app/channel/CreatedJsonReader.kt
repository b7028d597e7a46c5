/*
 * Reads the "created" field of the payload's JSON into a map from string keys to integers. When
 * the JSON is missing, the field is missing or the field is not a usable object, the result is an
 * empty map. Parse problems are logged through Logger2 instead of being thrown, and entries whose
 * values are not integers are dropped.
 */
package app.channel

import app.log.Logger2
import app.util.AppUtils
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import kotlin.jvm.internal.Lambda

internal class CreatedJsonReader(val owner: EventPayload) : Lambda<Map<String, Int>>(0), Function0<Map<String, Int>> {
    override fun invoke(): Map<String, Int> {
        val json = owner.data()
        var result: Map<String, Int>? = null
        if (json != null) {
            // Any exception raised while resolving the field, including a failed cast, is caught
            // below, logged and turned into null.
            val memberState: JsonObject? = if (json.has("created")) {
                try {
                    val createdElement = json.get("created")
                    when (createdElement) {
                        is JsonPrimitive -> {
                            val element = json.get("created")
                            try {
                                // Gson throws when a primitive is read as an object, so this
                                // branch logs the value and yields null.
                                element.asJsonObject
                            } catch (error: Exception) {
                                if (element !is JsonNull) {
                                    Logger2.debug(
                                        "Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + element
                                    )
                                }
                                null
                            }
                        }
                        is JsonObject -> json.get("created") as JsonObject
                        // An array is not a JsonObject, so this cast fails and is handled below
                        is JsonArray -> json.get("created") as JsonObject
                        else -> null
                    }
                } catch (error: Exception) {
                    Logger2.debugException(error)
                    null
                }
            } else {
                null
            }
            if (memberState != null) {
                // LinkedHashMap keeps the keys in the order the JSON object lists them.
                val map = LinkedHashMap<String, Int>()
                for (entry in memberState.entrySet()) {
                    val key = entry.key
                    val value = entry.value
                    // For example, {"a": 2, "b": "x"} yields only a=2, because "x" throws on
                    // asInt, is logged and becomes null.
                    val count: Int? = try {
                        value.asInt
                    } catch (error: Exception) {
                        if (value !is JsonNull) {
                            Logger2.debug(
                                "Json parse expected : " + Int::class.javaObjectType.simpleName + ", actual: " + value
                            )
                        }
                        null
                    }
                    // Entries whose value is not a number are left out
                    AppUtils.putIfNonNull(map, key, count)
                }
                result = map
            }
        }
        // If the JSON payload is missing or the field is unusable, result is still null here, so
        // an empty map is returned.
        return result ?: emptyMap()
    }
}
