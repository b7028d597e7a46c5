/*
 * Holds an optional trip_id for a trip details request, defaulting to null.
 */
package eu.normelio.module.cevtconnectivity.journeylog.api.request

data class V1GetTripDetailsRequest(
    val trip_id: String? = null
)
