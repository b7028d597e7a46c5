package chat.init

import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

/**
 * The application's chat settings from the login payload. deferDeliveryReceipt: delivery receipts
 * are sent later in a batch instead of at once (false when the key is missing or unreadable).
 * allowedKeys: the stat kinds ("api", "ws", "feature", "noti") the server takes; isCollectEnabled:
 * whether collected stats are sent (otherwise they are only collected).
 */
internal class ChannelSettings(json: JsonObject? = null) {
    val deferDeliveryReceipt: Boolean =
        (json?.get("defer_delivery_receipt") as? JsonPrimitive)?.takeIf { it.isBoolean }?.asBoolean ?: false

    val allowedKeys: Set<String> =
        (json?.get("allowed_stat_keys") as? JsonArray)?.mapNotNull { e ->
            (e as? JsonPrimitive)?.takeIf { it.isString }?.asString
        }?.toSet() ?: emptySet()

    val isCollectEnabled: Boolean =
        (json?.get("stat_collect_enabled") as? JsonPrimitive)?.takeIf { it.isBoolean }?.asBoolean ?: false

    override fun toString(): String =
        "ChannelSettings(deferDeliveryReceipt=$deferDeliveryReceipt, allowedKeys=$allowedKeys, isCollectEnabled=$isCollectEnabled)"
}
