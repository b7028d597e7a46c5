/*
 * Lists the notification kinds a trigger request can name; Moshi maps each constant to its @Json
 * string, and value holds the same text.
 */
package eu.normelio.model.connectivity.carsharing

import com.squareup.moshi.Json

enum class TriggerNotificationRequestNotificationType(val value: String) {

    /**
     * Constant names drop the NOTIFICATION_TYPE_ prefix of their wire strings.
     */
    @Json(name = "NOTIFICATION_TYPE_REMINDER24H") REMINDER_24H("NOTIFICATION_TYPE_REMINDER24H"),
    @Json(name = "NOTIFICATION_TYPE_UPCOMING24H") UPCOMING_24H("NOTIFICATION_TYPE_UPCOMING24H"),
    @Json(name = "NOTIFICATION_TYPE_REMINDER30MIN") REMINDER_30MIN("NOTIFICATION_TYPE_REMINDER30MIN")
}
