package app.messagesync

import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

/*
 * The storage answer's fields as FileUploadCallback reads them: null when the key is missing or
 * does not hold a value of that kind.
 */

internal fun JsonObject.getString(key: String): String? = (get(key) as? JsonPrimitive)?.takeIf { it.isString }?.asString

internal fun JsonObject.getInt(key: String): Int? = (get(key) as? JsonPrimitive)?.takeIf { it.isNumber }?.asInt

internal fun JsonObject.getJsonArray(key: String): JsonArray? = get(key) as? JsonArray

internal fun JsonObject.getBoolean(key: String): Boolean? = (get(key) as? JsonPrimitive)?.takeIf { it.isBoolean }?.asBoolean
