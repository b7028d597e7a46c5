/*
 * Forward geocoding reply wrapping a mutable, nullable Position.
 */
package eu.normelio.module.cevtconnectivity.geospatial.geocoding

data class GeoCodingPosition(
    var position: Position? = null
)
