/*
 * Carries paging, a tag and a vin for listing trips; each field defaults to null.
 */
package eu.normelio.module.cevtconnectivity.journeylog.api.request

data class V1GetTripsByVehicleRequest(
    val page_request: V1PageRequest? = null,
    val tag: String? = null,
    val vin: String? = null
)
