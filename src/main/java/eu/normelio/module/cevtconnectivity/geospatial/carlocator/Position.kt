/*
 * Location fix with coordinates, altitude, trust flag and update time. Every field may be null.
 */
package eu.normelio.module.cevtconnectivity.geospatial.carlocator

import java.time.ZonedDateTime

data class Position(
    var latitude: Double? = null,
    var longitude: Double? = null,
    var altitude: Int? = null,
    var canBeTrusted: Boolean? = null,
    var updatedAt: ZonedDateTime? = null,
)
