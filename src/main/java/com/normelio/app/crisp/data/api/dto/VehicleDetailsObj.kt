/*
 * Holds a vehicle record as fifteen nullable, mutable string properties that all default to null,
 * so an instance can be built from any subset of the JSON keys. Values such as towbar or isSharing
 * stay as raw strings and are not parsed here.
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The annotation lets Moshi find VehicleDetailsObjJsonAdapter by name and use it for this type.
 */
@JsonClass(generateAdapter = true)
data class VehicleDetailsObj(
    @Json(name = "vin") var vin: String? = null,
    @Json(name = "userAccount") var userAccount: String? = null,
    @Json(name = "brandCode") var brandCode: String? = null,
    @Json(name = "brandName") var brandName: String? = null,
    @Json(name = "seriesCode") var seriesCode: String? = null,
    @Json(name = "seriesName") var seriesName: String? = null,
    @Json(name = "modelCode") var modelCode: String? = null,
    @Json(name = "modelName") var modelName: String? = null,
    @Json(name = "modelConfigCode") var modelConfigCode: String? = null,
    @Json(name = "orgCode") var orgCode: String? = null,
    @Json(name = "towbar") var towbar: String? = null,
    @Json(name = "winterWheel") var winterWheel: String? = null,
    @Json(name = "vehiclePlateNumber") var vehiclePlateNumber: String? = null,
    @Json(name = "isSharing") var isSharing: String? = null,
    @Json(name = "registrationNumber") var registrationNumber: String? = null
)
