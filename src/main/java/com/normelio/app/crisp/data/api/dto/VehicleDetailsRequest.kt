/*
 * Wraps a single required, non-null vin string as a JSON object.
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleDetailsRequest(
    val vin: String,
)
