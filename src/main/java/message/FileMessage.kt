/*
 * Reads a FILE message's url, file_name, file_type and file_size from its JSON when it is built,
 * and toJsonObject writes them back under the same keys on top of what the parent class writes. A
 * field that is missing or is not a JSON primitive becomes "" or 0.
 */
package message

import app.channel.state.ChatContext
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

/**
 * A message carrying one file (type FILE): its address, name, type and size, under the keys that
 * FileMessageRequest sends.
 */
class FileMessage internal constructor(context: ChatContext, data: JsonObject) : SendableMessage(context, data) {

    var url: String = data.text("url") ?: ""
        internal set

    var name: String = data.text("file_name") ?: ""
        internal set

    var type: String = data.text("file_type") ?: ""
        internal set

    /**
     * A size that cannot be read as an Int, such as "abc", also falls back to 0 instead of
     * throwing.
     */
    var fileSize: Int = (data.get("file_size") as? JsonPrimitive)?.let { runCatching { it.asInt }.getOrNull() } ?: 0
        internal set

    override fun toJsonObject(): JsonObject = super.toJsonObject().apply {
        addProperty("type", TYPE)
        addProperty("url", url)
        addProperty("file_name", name)
        addProperty("file_type", type)
        addProperty("file_size", fileSize)
    }

    override fun toDetailedString(): String =
        super.toDetailedString() + ", url='$url', name='$name', type='$type', fileSize=$fileSize"

    companion object {
        const val TYPE = "FILE"

        private fun JsonObject.text(key: String): String? = (get(key) as? JsonPrimitive)?.asString
    }
}
