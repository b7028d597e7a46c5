/*
 * Price quote split into base, buffer and optional service amounts.
 */
package eu.normelio.model.connectivity.carsharing

data class AvailabilityQuoteResponse(val base: Double, val buffer: Double, val service: Double?)
