/*
 * Wraps a booking list that defaults to null, which is distinct from empty.
 */
package eu.normelio.model.connectivity.carsharing

data class BookingResponse(val bookings: List<Booking>? = null)
