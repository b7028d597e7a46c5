/*
 * Lists the field names of a notification payload; each key string matches a NotificationData
 * property name.
 */
package eu.normelio.module.notifications.enums

/**
 * Keys for the notification data fields
 */
enum class NotificationMetaKeys(val keyName: String) {
    TRACE_ID("traceId"),
    INITIATED_AT("initiatedAt"),
    EXPIRES_AT("expiresAt"),
    USER_ACCOUNT("userAccount"),
    VIN("vin"),
    NOTIFICATION_TYPE("notificationType"),
    NOTIFICATION_SUB_TYPE("notificationSubType"),
    DATA("data"),
}
