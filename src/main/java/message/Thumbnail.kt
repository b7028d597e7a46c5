package message

import app.channel.state.ChatContext
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

/**
 * One thumbnail of an uploaded file as the storage describes it ("url", "width", "height"); its
 * url carries the session like the file's own when the file requires auth.
 */
internal class Thumbnail(val context: ChatContext, json: JsonObject, private val requireAuth: Boolean) {
    val plainUrl: String = (json.get("url") as? JsonPrimitive)?.asString ?: ""
    val maxWidth: Int = (json.get("width") as? JsonPrimitive)?.let { runCatching { it.asInt }.getOrNull() } ?: 0
    val maxHeight: Int = (json.get("height") as? JsonPrimitive)?.let { runCatching { it.asInt }.getOrNull() } ?: 0

    val url: String
        get() = if (requireAuth) "$plainUrl?auth=${context.lastError}" else plainUrl

    override fun equals(other: Any?): Boolean =
        other is Thumbnail && plainUrl == other.plainUrl && maxWidth == other.maxWidth &&
            maxHeight == other.maxHeight && requireAuth == other.requireAuth

    override fun hashCode(): Int = java.util.Objects.hash(plainUrl, maxWidth, maxHeight, requireAuth)
}
