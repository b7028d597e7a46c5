/*
 * Request body carrying the single status a user asks a booking to take.
 */
package eu.normelio.model.connectivity.carsharing

data class BookingStatusUserRequest(val status: BookingStatusRequest)
