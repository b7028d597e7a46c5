/*
 * Holds one report as exchanged in JSON: nine mutable, nullable properties that all default to
 * null, with timestamps kept as raw strings and attachments as a list of Attachment values.
 */
package com.normelio.app.crisp.data.api.dto.norneno

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so the adapter can use the mask-taking constructor when some JSON
 * keys are absent.
 */
@JsonClass(generateAdapter = true)
data class Reports(
    @Json(name = "reportId")
    var reportId: String? = null,
    @Json(name = "createdAtUtc")
    var createdAtUtc: String? = null,
    @Json(name = "updatedAtUtc")
    var updatedAtUtc: String? = null,
    @Json(name = "occurredAtUtc")
    var occurredAtUtc: String? = null,
    @Json(name = "location")
    var location: String? = null,
    @Json(name = "description")
    var description: String? = null,
    @Json(name = "cause")
    var cause: String? = null,
    @Json(name = "recurrence")
    var recurrence: Boolean? = null,
    @Json(name = "attachments")
    var attachments: List<Attachment>? = null
)
