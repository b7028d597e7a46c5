/*
 * Holds a Moshi-mapped response with an "obj" vehicle-details object, which defaults to a new
 * VehicleDetailsObj, and a "code" string.
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleDetailsResult(
    @Json(name = "obj")
    var vehicleDetails: VehicleDetailsObj? = VehicleDetailsObj(),

    @Json(name = "code")
    var code: String? = null
)
