/*
 * Request body pairing a device identifier with a login flag.
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateSessionRequest(
    val deviceUuid: String,
    val isLogin: Boolean,
)
