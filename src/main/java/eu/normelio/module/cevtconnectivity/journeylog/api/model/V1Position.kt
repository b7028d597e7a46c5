/*
 * Describes one position with latitude and longitude as doubles and several boolean flags;
 * altitude is a string, and every field defaults to null.
 */
package eu.normelio.module.cevtconnectivity.journeylog.api.model

data class V1Position(
    val altitude: String? = null,
    val car_locator_stat_upload_en: Boolean? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val mars_coordinates: Boolean? = null,
    val pos_can_be_trusted: Boolean? = null
)
