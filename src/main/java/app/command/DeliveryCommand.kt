/*
 * Reads an incoming DLVR command and turns its "updated" JSON object into an ordered map from
 * channel URL to a long value. If the field is missing, has the wrong shape or fails to parse, the
 * result is an empty map, so callers never get null.
 */
package app.command

import app.log.Logger
import app.util.putIfNotNull
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import protocol.CommandType

internal class DeliveryCommand(json: String?) : ReceiveSBCommand(CommandType.DLVR, json, false) {
    /**
     * Entries keep the JSON object's own order, because a LinkedHashMap is used and entrySet is
     * walked in sequence.
     */
    fun parseUpdated(): LinkedHashMap<String, Long> {
        // Falls back to an empty object when "updated" is missing or not an object.
        val updated: JsonObject = json?.let { obj ->
            if (!obj.has("updated")) return@let null
            try {
                when (val element = obj.get("updated")) {
                    is JsonPrimitive -> try {
                        element.asJsonObject
                    } catch (e: Exception) {
                        Logger.w("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + element)
                        null
                    }
                    is JsonObject -> element
                    is JsonArray -> element as JsonObject
                    else -> null
                }
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        } ?: JsonObject()

        val result = LinkedHashMap<String, Long>()
        for ((channelUrl, ts) in updated.entrySet()) {
            // Entries whose value cannot be read as a long are skipped. For example,
            // {"a":5,"b":null,"c":"x"} gives {a=5}. Here "b" is dropped without a log and "c" is
            // dropped with a warning.
            val value: Long? = try {
                ts.asLong
            } catch (e: Exception) {
                if (ts !is JsonNull) {
                    Logger.w("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + ts)
                }
                null
            }
            result.putIfNotNull(channelUrl, value)
        }
        return result
    }
}
