/*
 * Pairs a booking id with a target BookingStatus value.
 */
package eu.normelio.module.carsharing.features.borrow

import eu.normelio.model.connectivity.carsharing.BookingStatus

data class NorneNo(
    val bookingId: String,
    val targetStatus: BookingStatus,
)
