/*
 * Holds one carsharing booking with its scheduled and actual times, both parties, the vehicle, its
 * status, and optional fuel, cost, rating and extension data.
 */
package eu.normelio.model.connectivity.carsharing

import java.io.Serializable
import java.time.ZonedDateTime

/**
 * Only status is var, so it can change in place after construction.
 */
data class Booking(
    val id: String,
    val start: ZonedDateTime,
    val end: ZonedDateTime,
    val actualEnd: ZonedDateTime?,
    val location: NoIdLocation,
    val lender: UserResponse,
    val borrower: UserResponse,
    val vehicle: Vehicle,
    val fuel: BookedVehicleFuel?,
    val cost: BookingCost?,
    val rating: RatingResponse?,
    var status: BookingStatus,
    val paymentAuthorizationId: String?,
    val extension: Extension?,
    val evreZaId: String,
) : Serializable
