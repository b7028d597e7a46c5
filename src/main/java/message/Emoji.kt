/*
 * Wraps an emoji read from a JSON object, with an adapter that writes key and url back out, so
 * decoding that output rebuilds an equal emoji.
 */
package message

import app.model2.getOrNull
import chat.json.JsonTypeAdapter
import com.sendbird.android.shadow.com.google.gson.JsonObject

class Emoji(obj: JsonObject) {

    /**
     * A null lookup becomes an empty string, so key and url are never null.
     */
    val key: String = obj.getOrNull<String>("key").orEmpty()
    val url: String = obj.getOrNull<String>("url").orEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Emoji

        // Only key decides equality: two emojis with the same key but different urls are equal,
        // which matches hashCode.
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun toString(): String {
        return "Emoji(key='$key', url='$url')"
    }

    class EmojiTypeAdapter : JsonTypeAdapter<Emoji>() {

        override fun toJsonTree(value: Emoji): JsonObject {
            val emoji = value
            val obj = JsonObject()
            obj.addProperty("key", emoji.key)
            obj.addProperty("url", emoji.url)
            return obj.asJsonObject
        }

        override fun decodeJsonTree(json: JsonObject): Emoji {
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
