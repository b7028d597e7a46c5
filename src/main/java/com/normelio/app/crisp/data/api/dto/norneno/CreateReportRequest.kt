/*
 * Request body for creating a report. It has five properties that Moshi maps to JSON keys of the
 * same names, and none of them is nullable or has a default.
 */
package com.normelio.app.crisp.data.api.dto.norneno

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateReportRequest(
    @Json(name = "vehicleId") var vehicleId: String,
    @Json(name = "bookingId") var bookingId: String,
    @Json(name = "category") var category: Int,
    @Json(name = "categoryInfo") var categoryInfo: String,
    @Json(name = "market") var market: String,
)
