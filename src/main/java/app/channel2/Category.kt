package app.channel2

import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * One notification category of a feed channel, kept as the server sent it.
 */
class Category(private val json: JsonObject) {
    fun toJson(): JsonObject = json.deepCopy()

    override fun toString(): String = "Category($json)"
}
