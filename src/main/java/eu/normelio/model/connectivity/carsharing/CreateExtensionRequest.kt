/*
 * Pairs a booking id with an end time; both are required.
 */
package eu.normelio.model.connectivity.carsharing

import java.time.ZonedDateTime

data class CreateExtensionRequest(
    val bookingId: String,
    val endTime: ZonedDateTime,
)
