/*
 * Pairs a vin string with the VehicleResult state reported for it.
 */
package eu.normelio.module.evreza

import vehicle.key.VehicleResult

class DiscoverStateInfo(
    val vin: String,
    val state: VehicleResult
)
