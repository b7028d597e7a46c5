/*
 * Turns the "updated" member of the cached JSON object into an insertion-ordered map from string
 * keys to integers. A missing cache object, a missing "updated" key, or a value that is not a JSON
 * object gives an empty map. Entries whose values cannot be read as ints are dropped, and a
 * warning is logged for each of them unless the value is JSON null. All parse failures are caught
 * and logged, so the call does not throw on malformed JSON.
 */
package app.channel

import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import app.log.Logger2
import app.util.AppUtils

class UpdatedMapProvider(val cache: ChannelData) : () -> Map<String, Int> {

    override fun invoke(): Map<String, Int> {
        // A null result here ends in an empty map through orEmpty.
        val obj = cache.data()
        return obj?.let {
            if (!it.has("updated")) {
                return@let null
            }
            val updated = try {
                when (it.get("updated")) {
                    is JsonPrimitive -> {
                        val element = it.get("updated")
                        try {
                            // Gson's asJsonObject throws for a primitive, so this branch logs a
                            // warning and yields null.
                            element.asJsonObject
                        } catch (e: Exception) {
                            if (element !is JsonNull) {
                                Logger2.warn(
                                    "Json parse expected : ${JsonObject::class.java.simpleName}, actual: $element"
                                )
                            }
                            null
                        }
                    }
                    is JsonObject -> it.get("updated") as JsonObject
                    // An array cannot be cast to an object; the failure is caught below.
                    is JsonArray -> it.get("updated") as JsonObject
                    else -> null
                }
            } catch (e: Exception) {
                Logger2.debugException(e)
                null
            }
            updated?.let { updatedObject ->
                val result = linkedMapOf<String, Int>()
                // With Gson's asInt, {"a":1,"b":"2","c":"x","d":null} gives {a=1, b=2}, and a
                // warning is logged only for "x".
                for ((key, jsonElement) in updatedObject.entrySet()) {
                    val integer = try {
                        jsonElement.asInt
                    } catch (e: Exception) {
                        if (jsonElement !is JsonNull) {
                            Logger2.warn(
                                "Json parse expected : ${Int::class.javaObjectType.simpleName}, actual: $jsonElement"
                            )
                        }
                        null
                    }
                    AppUtils.putIfNotNull(result, key, integer)
                }
                result
            }
        }.orEmpty()
    }
}
