/*
 * Carries a start time, a nullable end time and a location.
 */
package eu.normelio.model.connectivity.carsharing

import java.time.ZonedDateTime

data class PatchAvailability(
        val start: ZonedDateTime,
        val end: ZonedDateTime?,
        val location: NoIdLocation
)
