/*
 * Payload inside the refresh response; the token object arrives under the JSON key obj and
 * defaults to RefreshTokenObj().
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenResult(

    @Json(name = "obj")
    var refreshToken: RefreshTokenObj? = RefreshTokenObj(),

    @Json(name = "code")
    var code: String? = null
)
