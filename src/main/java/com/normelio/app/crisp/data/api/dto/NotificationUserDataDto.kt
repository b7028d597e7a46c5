/*
 * Carries four required strings taken from snake_case JSON keys, each mapped to a camelCase
 * property by its Json annotation.
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationUserDataDto(
    @Json(name = "device_os")
    val deviceOs: String,
    @Json(name = "opaque_id")
    val opaqueId: String,
    @Json(name = "booking_id")
    val bookingId: String,
    @Json(name = "notification_type")
    val notificationType: String
)
