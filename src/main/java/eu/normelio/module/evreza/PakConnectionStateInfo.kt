/*
 * Value passed to connection callbacks: the attempt's handle, its connection state, and the
 * vehicle status when one is reported.
 */
package eu.normelio.module.evreza

import vehicle.VehicleStatus2
import vehicle.key.ConnectionState

class PakConnectionStateInfo internal constructor(
    val handle: PakConnectionHandle,
    val state: ConnectionState,
    val vehicleStatus: VehicleStatus2?
)
