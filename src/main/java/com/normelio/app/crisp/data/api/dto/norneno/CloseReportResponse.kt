package com.normelio.app.crisp.data.api.dto.norneno

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response model for condition report close API.
 */
@JsonClass(generateAdapter = true)
data class CloseReportResponse(
    @Json(name = "submissionId")
    val submissionId: String? = null,
    
    @Json(name = "isClosed")
    val isClosed: Boolean,
    
    @Json(name = "closedAtUtc")
    val closedAtUtc: String? = null
)
