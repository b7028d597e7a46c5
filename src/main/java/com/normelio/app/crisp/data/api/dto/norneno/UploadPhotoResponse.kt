/*
 * Carries the JSON returned for an uploaded photo: submission, report and attachment ids, raw
 * timestamp strings, full-size and thumbnail URIs, and the content type.
 */
package com.normelio.app.crisp.data.api.dto.norneno

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable with a null default, so missing keys simply stay null.
 */
@JsonClass(generateAdapter = true)
data class UploadPhotoResponse(
    @Json(name = "submissionId")
    var submissionId: String? = null,
    @Json(name = "reportId")
    var reportId: String? = null,
    @Json(name = "attachmentId")
    var attachmentId: String? = null,
    @Json(name = "createdAtUtc")
    var createdAtUtc: String? = null,
    @Json(name = "updatedAtUtc")
    var updatedAtUtc: String? = null,
    @Json(name = "absoluteUri")
    var absoluteUri: String? = null,
    @Json(name = "thumbnailAbsoluteUri")
    var thumbnailAbsoluteUri: String? = null,
    @Json(name = "contentType")
    var contentType: String? = null
)
