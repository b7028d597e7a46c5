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
 * Reads the optional "allow_auto_unhide" flag from the channel object. Null means the flag is
 * absent or could not be read.
 */
internal class AllowAutoUnhideReader(private val data: ChannelData) : () -> Boolean? {

  override fun invoke(): Boolean? {
    // A missing channel object gives null, not false.
    val json = data.channelObject ?: return null
    if (!json.has("allow_auto_unhide")) return null

    try {
      val element = json["allow_auto_unhide"]
      if (element is JsonPrimitive) {
        val value = json["allow_auto_unhide"]
        try {
          // Converts the primitive according to the requested result type
          val type: KClass<*> = Boolean::class
          // type is fixed to Boolean, so only the Boolean branch runs. For a string primitive,
          // Gson's asBoolean is true only for "true", in any case.
          when (type) {
            Byte::class -> return value.asByte as Boolean
            Short::class -> return value.asShort as Boolean
            Int::class -> return value.asInt as Boolean
            Long::class -> return value.asLong as Boolean
            Float::class -> return value.asFloat as Boolean
            Double::class -> return value.asDouble as Boolean
            BigDecimal::class -> return value.asBigDecimal as Boolean
            BigInteger::class -> return value.asBigInteger as Boolean
            Char::class -> return value.asCharacter as Boolean
            String::class -> return value.asString as Boolean
            Boolean::class -> return value.asBoolean
            JsonObject::class -> return value.asJsonObject as Boolean
            JsonPrimitive::class -> return value.asJsonPrimitive as Boolean
            JsonArray::class -> return value.asJsonArray as Boolean
            JsonNull::class -> return value.asJsonNull as Boolean
            JsonElement::class -> return value as Boolean
          }
        } catch (e: Exception) {
          if (value !is JsonNull) {
            // A failed conversion is only logged, and the method then returns null.
            Logger.w("Json parse expected : " + Boolean::class.javaObjectType.simpleName + ", actual: " + value)
          }
        }
      } else if (element is JsonObject) {
        return json["allow_auto_unhide"] as Boolean
      } else if (element is JsonArray) {
        return json["allow_auto_unhide"] as Boolean
      }
    } catch (e: Exception) {
      // Any other exception is logged and also ends in null.
      Logger.e(e)
    }
    return null
  }
}
