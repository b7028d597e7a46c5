/*
 * Bundles an availability's start and end, location, lender and vehicle; only end is nullable.
 */
package eu.normelio.model.connectivity.carsharing

import java.time.ZonedDateTime

data class CreateAvailabilityRequest(
    val start: ZonedDateTime,
    val end: ZonedDateTime?,
    val location: NoIdLocation,
    val lender: UserRequest,
    val vehicle: VehicleRequest,
)
