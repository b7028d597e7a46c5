/*
 * Holds the car's formatted address, which may be null, for location results.
 */
package eu.normelio.module.cevtconnectivity.geospatial.carlocator

data class Address(
    val formattedAddress: String? = null,
)
