/*
 * Contract for storing a booking list and observing it as a flow.
 */
package com.normelio.app.crisp.data.booking

import kotlinx.coroutines.flow.Flow

interface IBookingPollData {
    suspend fun setBookings(bookings: List<BookingData>)
    val activeBookings: Flow<List<BookingData>>
}
