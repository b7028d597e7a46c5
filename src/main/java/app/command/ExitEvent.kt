/*
 * Builds an exit command from a payload and reads its channel, participant count, timestamp and
 * subchannel fields through a lenient typed reader, getOrNull. That reader returns null for a
 * missing, null, mismatched or unconvertible value. Failed conversions of primitives are logged as
 * warnings, and other failures are logged as exceptions.
 */
package app.command

import app.log.Logger2
import protocol.CommandType
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.BigInteger

internal class ExitEvent(payload: String?) : ReceiveSBCommand(CommandType.EXIT, payload, false) {

    init {
        // The fields are only parsed here; parse failures are logged.
        json.getOrNull<String>("channel_url")
        json.getOrNull<Int>("participant_count")
        json.getOrNull<Long>("edge_ts") ?: 0L
        json.getOrNull<String>("subchannel_id")
    }
}

/**
 * Reads [key] as [T]; returns null when the key is missing, the value is null
 * or it cannot be converted.
 */
@Suppress("DEPRECATION")
private inline fun <reified T> JsonObject.getOrNull(key: String): T? {
    // A missing key returns null without logging.
    if (!has(key)) return null
    try {
        val element = get(key)
        // A JSON null is not a JsonPrimitive, so it skips all three branches and reaches the final
        // null return without logging.
        if (element is JsonPrimitive) {
            val value: JsonElement = get(key)
            try {
                // Gson's accessors parse numeric strings: "5" read as Int gives 5, while "abc"
                // throws NumberFormatException, which is logged as a warning and yields null;
                // types not listed fall to else.
                return when (T::class) {
                    Byte::class -> value.asByte as T
                    Short::class -> value.asShort as T
                    Int::class -> value.asInt as T
                    Long::class -> value.asLong as T
                    Float::class -> value.asFloat as T
                    Double::class -> value.asDouble as T
                    BigDecimal::class -> value.asBigDecimal as T
                    BigInteger::class -> value.asBigInteger as T
                    Char::class -> value.asCharacter as T
                    String::class -> value.asString as T
                    Boolean::class -> value.asBoolean as T
                    JsonObject::class -> value.asJsonObject as T
                    JsonPrimitive::class -> value.asJsonPrimitive as T
                    JsonArray::class -> value.asJsonArray as T
                    JsonNull::class -> value.asJsonNull as T
                    JsonElement::class -> value as T
                    else -> null
                }
            } catch (e: Exception) {
                if (value !is JsonNull) {
                    Logger2.warn("Json parse expected : " + T::class.java.simpleName + ", actual: " + value)
                }
            }
        } else if (element is JsonObject) {
            // T is reified, so this cast is checked: asking for a String from an object value
            // throws ClassCastException, which the outer catch logs before null is returned.
            return get(key) as T
        } else if (element is JsonArray) {
            return get(key) as T
        }
    } catch (e: Exception) {
        Logger2.logException(e)
    }
    return null
}
