/*
 * Holds the two required strings read from the JSON keys title and body.
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationContentDto(
    @Json(name = "title")
    val titleId: String,
    @Json(name = "body")
    val bodyId: String
)
