/*
 * Wraps an optional VIN string, which defaults to null when omitted.
 */
package eu.normelio.model.connectivity.carsharing

data class CreateAvailabilityRequestV1Vehicle(
    val vin: String? = null,
)
