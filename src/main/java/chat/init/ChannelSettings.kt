package chat.init

import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

/**
 * The application's chat settings from the login payload. deferDeliveryReceipt: delivery receipts
 * are sent later in a batch instead of at once (false when the key is missing or unreadable).
 */
internal class ChannelSettings(json: JsonObject? = null) {
    val deferDeliveryReceipt: Boolean =
        (json?.get("defer_delivery_receipt") as? JsonPrimitive)?.takeIf { it.isBoolean }?.asBoolean ?: false

    override fun toString(): String = "ChannelSettings(deferDeliveryReceipt=$deferDeliveryReceipt)"
}
