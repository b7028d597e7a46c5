/*
 * Holds one report submission for JSON: identifiers for submission, vehicle, booking, customer,
 * case and orders, closed state with UTC timestamps kept as text, a numeric category, a market and
 * nested Reports entries. Every property is nullable, mutable and defaults to null, so an absent
 * key leaves null.
 */
package com.normelio.app.crisp.data.api.dto.norneno

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetReportResponse(
    @Json(name = "submissionId") var submissionId: String? = null,
    @Json(name = "vehicleId") var vehicleId: String? = null,
    @Json(name = "bookingId") var bookingId: String? = null,
    @Json(name = "isClosed") var isClosed: Boolean? = null,
    @Json(name = "createdAtUtc") var createdAtUtc: String? = null,
    @Json(name = "closedAtUtc") var closedAtUtc: String? = null,
    @Json(name = "category") var category: Int? = null,
    @Json(name = "reports") var reports: List<Reports>? = null,
    @Json(name = "customerId") var customerId: String? = null,
    @Json(name = "market") var market: String? = null,
    @Json(name = "caseId") var caseId: String? = null,
    @Json(name = "workOrderId") var workOrderId: String? = null,
    @Json(name = "otdOrderId") var otdOrderId: String? = null,
)
