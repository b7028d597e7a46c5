package app.model2

import app.log.Logger2
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

/**
 * Reads [key] as [T] (String, Boolean, Int, Long, Double, a JSON object, array or element); null
 * when the key is missing, JSON null, or not of that type (logged).
 */
inline fun <reified T> JsonObject.getOrNull(key: String): T? {
    val element = get(key) ?: return null
    if (element.isJsonNull) return null
    return try {
        when (T::class) {
            String::class -> (element as JsonPrimitive).asString as T
            Boolean::class -> (element as JsonPrimitive).asBoolean as T
            Int::class -> (element as JsonPrimitive).asInt as T
            Long::class -> (element as JsonPrimitive).asLong as T
            Double::class -> (element as JsonPrimitive).asDouble as T
            JsonObject::class -> element as JsonObject as T
            JsonArray::class -> element as JsonArray as T
            JsonElement::class -> element as T
            else -> element as? T
        }
    } catch (e: Exception) {
        Logger2.warn("Json parse expected : " + T::class.java.simpleName + ", actual: " + element)
        null
    }
}
