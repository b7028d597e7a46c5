package chat.json

import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * Reads and writes one of the chat SDK's types as a JSON object tree: the form in which channels,
 * users and polls are kept and handed back to the SDK.
 */
abstract class JsonTypeAdapter<T> {
    abstract fun toJsonTree(instance: T): JsonObject

    abstract fun decodeJsonTree(jsonObject: JsonObject): T?
}
