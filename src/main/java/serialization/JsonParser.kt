package serialization

import am.gson

/**
 * Reads stored JSON back into the chat SDK's classes with its shared Gson.
 */
internal object JsonParser {
    /** The [type] that [json] holds; null for empty JSON. Throws JsonSyntaxException on bad JSON. */
    fun <T> fromJson(type: Class<T>, json: String): T? = gson.fromJson(json, type)
}
