/*
 * JSON envelope of a token refresh reply; an absent result key yields an empty RefreshTokenResult,
 * while an explicit null stays null.
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenResponse(

    @Json(name = "status")
    var status: Int? = null,

    @Json(name = "message")
    var message: String? = null,

    @Json(name = "result")
    var result: RefreshTokenResult? = RefreshTokenResult(),

    @Json(name = "traceId")
    var traceId: String? = null


)
