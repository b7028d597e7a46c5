/*
 * Reads the "created" member of the owner's JSON data and turns it into an ordered
 * string-to-string map. No data, a missing or non-object "created" value, or a parse failure all
 * give an empty map. Entries whose values can't be read as text are dropped one by one instead of
 * failing the whole map.
 */
package app.channel

import app.log.Logger2
import app.util.AppUtils
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

class CreatedMapProvider(val owner: ChannelData) : () -> Map<String, String> {
    /**
     * A null from data() and a null created object both fall through to the empty map from the
     * elvis operator.
     */
    override fun invoke(): Map<String, String> = owner.data()?.let { json ->
        val created: JsonObject? = if (json.has("created")) {
            try {
                when (json.get("created")) {
                    is JsonPrimitive -> {
                        // Gson's asJsonObject throws for a primitive, so this branch always ends
                        // in the catch and yields null.
                        val element: JsonElement = json.get("created")
                        try {
                            element.asJsonObject
                        } catch (e: Exception) {
                            if (element !is JsonNull) {
                                Logger2.dev("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + element)
                            }
                            null
                        }
                    }
                    is JsonObject -> json.get("created") as JsonObject
                    // An array fails this cast and ends up in the logging catch below.
                    is JsonArray -> json.get("created") as JsonObject
                    else -> null
                }
            } catch (e: Exception) {
                Logger2.logException(e)
                null
            }
        } else {
            null
        }

        created?.let {
            // LinkedHashMap keeps the entries in the JSON object's iteration order.
            val map = LinkedHashMap<String, String>()
            for (entry in it.entrySet()) {
                val key: String = entry.key
                val element: JsonElement = entry.value
                // Values that can't be read as text become null here.
                val text: String? = try {
                    element.asString
                } catch (e: Exception) {
                    if (element !is JsonNull) {
                        Logger2.dev("Json parse expected : " + String::class.java.simpleName + ", actual: " + element)
                    }
                    null
                }
                // Keys whose text is null are left out, so {"a":"1","b":{}} gives {a=1}.
                AppUtils.putIfNonNull(map, key, text)
            }
            map
        }
    } ?: mapOf()
}
