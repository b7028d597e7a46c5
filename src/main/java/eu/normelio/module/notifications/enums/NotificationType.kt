/*
 * Lists the three notification types, each with its lowercase string in type.
 */
package eu.normelio.module.notifications.enums

/**
 * Notification type
 */
enum class NotificationType(val type: String) {
    CLOUD_INITIATED("cloud_initiated"),
    VEHICLE_INITIATED("vehicle_initiated"),
    VEHICLE_RESPONSE("vehicle_response")
}
