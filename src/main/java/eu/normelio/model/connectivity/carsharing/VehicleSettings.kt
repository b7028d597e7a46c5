/*
 * Holds one vehicle's settings and implements Serializable, so instances can go through Java
 * serialization.
 */
package eu.normelio.model.connectivity.carsharing

import java.io.Serializable

/**
 * Only vin and price are required; registration, groups and equipment may be null.
 */
data class VehicleSettings(
    val vin: String,
    val regNr: String?,
    val groups: List<String>?,
    val equipment: List<Equipment>?,
    val price: VehiclePrice
): Serializable
