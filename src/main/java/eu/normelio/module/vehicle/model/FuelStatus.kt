/*
 * Nullable fuel level and range; both must be passed, even as null.
 */
package eu.normelio.module.vehicle.model

data class FuelStatus(
    val fuelLevel: Int?,
    val fuelRange: Int?
)
