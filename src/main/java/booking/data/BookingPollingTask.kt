/*
 * Polls active bookings and stores them in bookingPollData; a result with no value stores an empty
 * list.
 */
package booking.data

import booking.BookingRepository
import logging.Logger2

class BookingPollingTask(private val repository: BookingRepository) {

    suspend fun run() {
        val bookings = repository.getActiveBookings().getOrNull() ?: emptyList()
        repository.bookingPollData.setBookings(bookings)
        Logger2.log("carRoles polled bookings $bookings")
    }
}
