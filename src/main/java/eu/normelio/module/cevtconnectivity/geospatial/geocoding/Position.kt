/*
 * Coordinates from forward geocoding; either value may be null.
 */
package eu.normelio.module.cevtconnectivity.geospatial.geocoding

data class Position(
        var latitude: Double? = null,
        var longitude: Double? = null
)
