package message

import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * One entry of a message's meta array (the "metaarray" and "sorted_metaarray" lists that the
 * message requests send): a key and its values, in order.
 */
class MentionedUser(val key: String, val value: List<String> = emptyList()) {

    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("key", key)
        add("value", JsonArray().apply { value.forEach { add(it) } })
    }

    fun serialize(): JsonObject = toJson()
}
