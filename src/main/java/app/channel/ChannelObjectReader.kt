package app.channel

import app.log.Logger
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.reflect.KClass

/**
 * Extracts the "channel" member of the payload as a JsonObject, or null when it is missing or
 * cannot be read as an object.
 */
internal class ChannelObjectReader(private val data: ChannelData) : () -> JsonObject? {

  override fun invoke(): JsonObject? {
    val json = data.json
    if (!json.has("channel")) return null

    try {
      val element = json["channel"]
      if (element is JsonPrimitive) {
        val value = json["channel"]
        try {
          // Converts the primitive according to the requested result type
          val type: KClass<*> = JsonObject::class
          // type is fixed to JsonObject. A primitive's asJsonObject throws, so a primitive
          // "channel" is logged and yields null.
          when (type) {
            Byte::class -> return value.asByte as JsonObject
            Short::class -> return value.asShort as JsonObject
            Int::class -> return value.asInt as JsonObject
            Long::class -> return value.asLong as JsonObject
            Float::class -> return value.asFloat as JsonObject
            Double::class -> return value.asDouble as JsonObject
            BigDecimal::class -> return value.asBigDecimal as JsonObject
            BigInteger::class -> return value.asBigInteger as JsonObject
            Char::class -> return value.asCharacter as JsonObject
            String::class -> return value.asString as JsonObject
            Boolean::class -> return value.asBoolean as JsonObject
            JsonObject::class -> return value.asJsonObject
            JsonPrimitive::class -> return value.asJsonPrimitive as JsonObject
            JsonArray::class -> return value.asJsonArray as JsonObject
            JsonNull::class -> return value.asJsonNull as JsonObject
            JsonElement::class -> return value as JsonObject
          }
        } catch (e: Exception) {
          if (value !is JsonNull) {
            Logger.w("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + value)
          }
        }
      } else if (element is JsonObject) {
        // An object member is returned as it is.
        return json["channel"] as JsonObject
      } else if (element is JsonArray) {
        return json["channel"] as JsonObject
      }
    } catch (e: Exception) {
      // Every failure ends in null after logging.
      Logger.e(e)
    }
    return null
  }
}
