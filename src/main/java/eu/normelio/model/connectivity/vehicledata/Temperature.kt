/*
 * A temperature reading whose quality and unit come from capitalised keys.
 */
package eu.normelio.model.connectivity.vehicledata

import com.squareup.moshi.Json

data class Temperature(
    @Json(name = "Quality") val quality: String?,
    @Json(name = "Unit") val unit: String,
    val temp: Double
)
