/*
 * Keeps the latest booking list in a MutableStateFlow that starts empty. setBookings replaces the
 * list, and activeBookings exposes it read-only to collectors.
 */
package com.normelio.app.crisp.data.booking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class BookingPollData : IBookingPollData {
    private val _currentBookings = MutableStateFlow(emptyList<BookingData>())
    override val activeBookings: Flow<List<BookingData>> by lazy { _currentBookings.asStateFlow() }

    override suspend fun setBookings(bookings: List<BookingData>) {
        // A StateFlow skips a value equal to the current one, so collectors do not see an
        // unchanged list again.
        _currentBookings.emit(bookings)
    }
}
