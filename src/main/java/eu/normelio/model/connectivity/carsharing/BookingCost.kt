/*
 * Price breakdown of a booking in one currency, where fuel, total and lender earning may be
 * absent.
 */
package eu.normelio.model.connectivity.carsharing

import java.io.Serializable

data class BookingCost(
    val currency: String,
    val base: Double,
    val fuel: Double?,
    val fuelPerLiter: Double,
    val insurance: Double,
    val service: Double,
    val total: Double?,
    val lenderEarning: Double?
) : Serializable
