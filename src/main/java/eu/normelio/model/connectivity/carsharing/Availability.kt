/*
 * A lender's vehicle offered at a location from start, with optional end, deletion time and cost
 * estimate.
 */
package eu.normelio.model.connectivity.carsharing

import java.time.ZonedDateTime

data class Availability(
    val id: String,
    val start: ZonedDateTime,
    val end: ZonedDateTime?,
    val location: NoIdLocation,
    val lender: UserResponse,
    val vehicle: Vehicle,
    val deleted: ZonedDateTime?,
    val costEstimate: Double?
)
