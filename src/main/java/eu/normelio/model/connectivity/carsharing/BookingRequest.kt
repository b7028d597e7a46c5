/*
 * Input for creating a booking; start may be null, but end and the payment authorization are
 * required.
 */
package eu.normelio.model.connectivity.carsharing

import java.time.ZonedDateTime

data class BookingRequest(
    val availabilityId: String,
    val evreZaId: String,
    val start: ZonedDateTime?,
    val end: ZonedDateTime,
    val borrower: UserRequest,
    val paymentAuthorizationId: String
)
