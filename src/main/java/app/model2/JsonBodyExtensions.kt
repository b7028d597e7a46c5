package app.model2

import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject
import okhttp3.RequestBody

/*
 * JsonBodies' rules as JsonObject extensions, as the chat SDK's message requests build their
 * bodies: a value goes in only when it is not null, a collection only when it is not empty.
 */

fun JsonObject.addWhenNotNull(key: String, value: Any?) = JsonBodies.addIfNotNull(this, key, value)

fun JsonObject.addWhenNotEmpty(key: String, values: Collection<*>?) {
    if (!values.isNullOrEmpty()) JsonBodies.addIfNotNull(this, key, values)
}

/** The client's request id ("req_id"), sent only when there is one. */
fun JsonObject.addWhenNotEmpty(requestId: String?) {
    if (!requestId.isNullOrEmpty()) addProperty("req_id", requestId)
}

fun JsonObject.toBody(): RequestBody = JsonBodies.toBody(this)

fun JsonObject.put(key: String, value: Any?) = JsonBodies.put(this, key, value)

fun Collection<*>.toJsonArray(): JsonArray = JsonBodies.toJsonArray(this)
