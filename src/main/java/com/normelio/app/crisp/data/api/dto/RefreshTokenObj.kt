/*
 * Holds four optional values as mutable nullable properties that default to null, so an instance
 * can be created empty and filled in afterwards.
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenObj(
        @Json(name = "accessToken")
        var accessToken: String? = null,

        @Json(name = "expiresIn")
        var expiresIn: Int? = null,

        @Json(name = "idToken")
        var idToken: String? = null,

        @Json(name = "expiresTime")
        var expiresTime: Int? = null
)
