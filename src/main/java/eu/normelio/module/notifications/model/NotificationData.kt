/*
 * Holds a notification's fields; every field is nullable and defaults to null, with data kept as a
 * JSONObject.
 */
package eu.normelio.module.notifications.model

import org.json.JSONObject

data class NotificationData(
    val traceId: String? = null,
    val initiatedAt: String? = null,
    val expiresAt: String? = null,
    val userAccount: String? = null,
    val vin: String? = null,
    val notificationType: String? = null,
    val notificationSubType: String? = null,
    val data: JSONObject? = null
)
