/*
 * Rates a booking; bookingId and rating are required, and comment is optional.
 */
package eu.normelio.model.connectivity.carsharing

data class RatingRequest(val bookingId: String, val rating: Float, val comment: String?)
