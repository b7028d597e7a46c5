package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.JsonClass

/**
 * Push-token registration body.
 */
@JsonClass(generateAdapter = true)
data class UpdatePushTokenRequest(
    val deviceUuid: String,
    val fcmToken: String,
    val appVersion: String,
    val deviceOs: String = "android",
)
