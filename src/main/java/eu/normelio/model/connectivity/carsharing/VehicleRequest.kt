/*
 * Wraps one vehicle identification string as a request value.
 */
package eu.normelio.model.connectivity.carsharing

data class VehicleRequest(
        val vin: String
)
