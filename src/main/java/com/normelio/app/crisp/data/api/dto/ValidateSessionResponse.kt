/*
 * Session check result: a required validity flag plus a cccToken that may be null.
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateSessionResponse(
    @Json(name = "valid") val valid: Boolean,
    @Json(name = "cccToken") val cccToken: String?,
)
