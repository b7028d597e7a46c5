/*
 * Reverse geocoding reply body listing address components, empty when none are given.
 */
package eu.normelio.module.cevtconnectivity.geospatial.geocoding

data class GeoCodingAddress(
        val addressComponents: List<AddressComponents> = emptyList(),
)
