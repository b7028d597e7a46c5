/*
 * Response to a report creation. All three properties are nullable and default to null, so any of
 * them may be absent from the JSON.
 */
package com.normelio.app.crisp.data.api.dto.norneno

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateReportResponse(
    @Json(name = "submissionId") var submissionId: String? = null,
    @Json(name = "reportId") var reportId: String? = null,
    @Json(name = "reports") var reports: List<Reports>? = null,
)
