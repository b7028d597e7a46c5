package app.util

import app.model2.JsonBodies
import com.sendbird.android.shadow.com.google.gson.JsonObject
import message.payload.MessagePayloadFilter

/**
 * Puts [value] under [key] only when [condition] holds, so a request leaves the key out
 * otherwise.
 */
inline fun <K, V> MutableMap<K, V>.putIf(key: K, value: V, condition: () -> Boolean) {
    if (condition()) put(key, value)
}

/**
 * The payload parts a message request asks for, each as "true" or "false".
 */
fun MutableMap<String, String>.putPayloadFilters(filter: MessagePayloadFilter) {
    put("include_meta_array", filter.includeMetaArray.toString())
    put("include_reactions", filter.includeReactions.toString())
    put("include_parent_message_info", filter.includeParentMessageInfo.toString())
    put("include_thread_info", filter.includeThreadInfo.toString())
}

/**
 * Adds [value] under [key] only when it is not null; a collection goes in as an array.
 */
fun JsonObject.putOptional(key: String, value: Any?) = JsonBodies.addIfNotNull(this, key, value)
