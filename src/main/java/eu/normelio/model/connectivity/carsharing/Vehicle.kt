/*
 * Describes a Serializable vehicle; vin, model and equipment are required, while regNr, groups,
 * price and market may be null.
 */
package eu.normelio.model.connectivity.carsharing

import java.io.Serializable

data class Vehicle(
    val vin: String,
    val regNr: String?,
    val groups: List<String>?,
    val equipment: List<Equipment>,
    val price: VehiclePrice?,
    val model: String,
    val market: String?
): Serializable
