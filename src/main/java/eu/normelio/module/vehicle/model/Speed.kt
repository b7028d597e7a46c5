/*
 * Immutable reading of direction and speed, with the unit kept as free text and a timestamp that
 * defaults to null.
 */
package eu.normelio.module.vehicle.model

import java.time.ZonedDateTime

data class Speed(
    val direction: Double,
    val speed: Double,
    val speedUnit: String,
    val vehicleUpdatedAt: ZonedDateTime? = null
)
