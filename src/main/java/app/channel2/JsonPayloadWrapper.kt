/*
 * Wraps a JSON object with a kind flag that only changes toString's label: kind 0 prints as a
 * global notification channel setting, any other kind as a template list.
 */
package app.channel2

import com.sendbird.android.shadow.com.google.gson.JsonObject

class JsonPayloadWrapper(val obj: JsonObject, val kind:Int) {
    internal fun toJsonString(): String = obj.toString()

    override fun toString(): String {
        return when(kind) {
            0 -> "GlobalNotificationChannelSetting(jsonPayload='${toJsonString()}')"
            else -> "NotificationTemplateList(jsonPayload='${toJsonString()}')"
        }

    }
}
