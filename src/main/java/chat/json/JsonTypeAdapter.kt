package chat.json

import android.util.Base64
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonParser

/**
 * Reads and writes one of the chat SDK's types as a JSON object tree: the form in which channels,
 * users and polls are kept and handed back to the SDK.
 */
abstract class JsonTypeAdapter<T> {
    abstract fun toJsonTree(instance: T): JsonObject

    abstract fun decodeJsonTree(jsonObject: JsonObject): T?

    /**
     * The stored bytes of [instance]: its JSON tree with the "version" key, Base64 (DEFAULT) of the
     * UTF-8 text, each byte masked with the low byte of its position; the format that
     * AbstractJsonEncoder.decodePayload reads.
     */
    fun serialize(instance: T): ByteArray {
        val json = toJsonTree(instance)
        json.addProperty("version", "4.13.0")
        val encoded = Base64.encode(json.toString().toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        return ByteArray(encoded.size) { (encoded[it].toInt() xor it).toByte() }
    }

    /**
     * Reverses [serialize]: unmask, Base64-decode, parse as a JSON object and decode it. Null
     * bytes, or bytes that do not hold a JSON object, give null.
     */
    fun deserialize(bytes: ByteArray?): T? {
        if (bytes == null) return null
        val json = try {
            val unmasked = ByteArray(bytes.size) { (bytes[it].toInt() xor it).toByte() }
            JsonParser.parseString(String(Base64.decode(unmasked, Base64.DEFAULT), Charsets.UTF_8)).asJsonObject
        } catch (e: Exception) {
            return null
        }
        return decodeJsonTree(json)
    }
}
