/*
 * Immutable status summary: a required online flag plus nullable lock, climate, fuel, door, window
 * and location parts.
 */
package eu.normelio.module.vehicle.model

data class VehicleStatus(
    val online: Boolean,
    val locked: LockedStatus?,
    val climate: ClimateStatus?,
    val fuel: FuelStatus?,
    val door: DoorStatus?,
    val window: WindowStatus?,
    val location: VehiclePosition?
)
