package chat.json

import android.util.Base64
import com.sendbird.android.shadow.com.google.gson.JsonObject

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
}
