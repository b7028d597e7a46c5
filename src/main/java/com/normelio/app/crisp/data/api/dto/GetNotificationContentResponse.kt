/*
 * Describes a JSON object whose token, notification and data keys are all required and non-null.
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetNotificationContentResponse(
    val token: String,
    @Json(name = "notification")
    val content: NotificationContentDto,
    val data: NotificationUserDataDto
)
