package models

import message.BaseMessage2
import org.json.JSONObject

/** What a notification message carries for its template: the tags it was sent with. */
class NotificationData(val tags: List<String>)

/** The notification data in this message's data field, or null when it holds none. */
fun BaseMessage2.getNotificationData(): NotificationData? {
    val json = try {
        JSONObject(data)
    } catch (e: org.json.JSONException) {
        return null
    }
    val tags = json.optJSONArray("tags") ?: return null
    return NotificationData(List(tags.length()) { tags.optString(it) })
}
