package message

import app.serialization.json.AbstractJsonEncoder
import com.sendbird.android.shadow.com.google.gson.JsonObject

class Emoji(obj: JsonObject) {

    /**
     * A missing key or url becomes an empty string, never null.
     */
    val key: String = obj.asPrimitiveOrDefault<String>("key").orEmpty()
    val url: String = obj.asPrimitiveOrDefault<String>("url").orEmpty()

    /**
     * Equality uses only key, so emojis differing just by url compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Emoji

        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        // Hash comes from key alone, consistent with equals.
        return androidx.activity.r_2.K(key)
    }

    override fun toString(): String {
        return "Emoji(key='$key', url='$url')"
    }

    class EmojiTypeAdapter : AbstractJsonEncoder() {

        override fun toJsonTree(value: Any?): JsonObject {
            // Throws ClassCastException if value is not an Emoji.
            val emoji = value as Emoji
            val obj = JsonObject()
            obj.addProperty("key", emoji.key)
            obj.addProperty("url", emoji.url)
            return obj.asJsonObject
        }

        override fun decodeJsonTree(json: JsonObject): Any {
            return Emoji(json)
        }
    }

    companion object {
        init {
            // The adapter is created once when the class is loaded.
            EmojiTypeAdapter()
        }
    }
}
