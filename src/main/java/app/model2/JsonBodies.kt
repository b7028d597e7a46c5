/*
 * Builds Gson JsonObject request bodies. Every add and put alias passes through addIfNotNull,
 * which converts the value with toJsonElement, and toBody serializes the finished object into an
 * OkHttp body. The other helpers wrap Kotlin's blank checks and the Long comparison.
 */
package app.model2

import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The JSON request bodies of the chat requests: fields are added only when their value is not
 * null (a collection becomes an array), and the finished object is sent as a JSON request body.
 */
object JsonBodies {
    /**
     * Parsed once. Its charset makes toRequestBody encode the JSON text as UTF-8.
     */
    private val JSON = "application/json; charset=utf-8".toMediaType()

    /**
     * A null inside a collection becomes JSON null, so listOf("a", null, 3) gives ["a",null,3].
     * Nested collections and object arrays become nested arrays, and any other type is written as
     * its toString() text.
     */
    private fun toJsonElement(value: Any?): JsonElement = when (value) {
        null -> JsonNull.INSTANCE
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Char -> JsonPrimitive(value)
        is Collection<*> -> toJsonArray(value)
        is Array<*> -> toJsonArray(value.asList())
        else -> JsonPrimitive(value.toString())
    }

    fun toJsonArray(values: Collection<*>): JsonArray {
        val array = JsonArray()
        values.forEach { array.add(toJsonElement(it)) }
        return array
    }

    fun addIfNotNull(obj: JsonObject, key: String, value: Any?) {
        // A null value leaves the key out entirely instead of writing JSON null. A second add with
        // the same key replaces the first value.
        if (value != null) obj.add(key, toJsonElement(value))
    }

    fun addValue(obj: JsonObject, key: String, value: Any?) = addIfNotNull(obj, key, value)

    fun addOptional(obj: JsonObject, key: String, value: Any?) = addIfNotNull(obj, key, value)

    fun put(obj: JsonObject, key: String, value: Any?) = addIfNotNull(obj, key, value)

    fun putIfNotNull(obj: JsonObject, key: String, value: Any?) = addIfNotNull(obj, key, value)

    /**
     * An empty collection is still added, as [].
     */
    fun addList(obj: JsonObject, key: String, values: Collection<*>?) = addIfNotNull(obj, key, values)

    fun addCollection(obj: JsonObject, key: String, values: Collection<*>?) = addIfNotNull(obj, key, values)

    fun putCollection(obj: JsonObject, key: String, values: Collection<*>?) = addIfNotNull(obj, key, values)

    fun toBody(obj: JsonObject): RequestBody = obj.toString().toRequestBody(JSON)

    fun toHttpBody(obj: JsonObject): RequestBody = toBody(obj)

    fun toRequestBody(obj: JsonObject): RequestBody = toBody(obj)

    /**
     * True for null, for empty text and for whitespace-only text such as "  "; hasText returns the
     * opposite.
     */
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    fun isBlankText(text: CharSequence?): Boolean = text.isNullOrBlank()

    fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()

    /**
     * Only the sign carries the order: negative when a is smaller, zero when the two are equal,
     * positive otherwise.
     */
    fun compareLongs(a: Long, b: Long): Int = a.compareTo(b)

    /** The message of a payload that lacks a field or holds it with another type. */
    fun buildParseErrorMessage(obj: JsonObject, type: String, key: String): String =
        "Failed to parse $type for key \"$key\" from $obj"
}
