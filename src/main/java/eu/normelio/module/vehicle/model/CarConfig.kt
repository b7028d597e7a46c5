package eu.normelio.module.vehicle.model

/**
 * Propulsion type is a raw integer code, not an enum value.
 */
data class CarConfig(
    /** Fuel tank volume */
    val fuelTankVolume: Int,
    /** Parking climate level */
    val parkingClimateLevel: Int,
    /** Propulsion type */
    val propulsionType: Int,
)
