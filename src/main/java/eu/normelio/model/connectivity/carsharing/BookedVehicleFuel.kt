/*
 * Serializable fuel state of a booked vehicle; electric status may be null.
 */
package eu.normelio.model.connectivity.carsharing

import java.io.Serializable

data class BookedVehicleFuel(
    val level: Float,
    val fuelType: FuelType,
    val levelStatus: Int,
    val electricStatus: ElectricStatus?
) : Serializable
