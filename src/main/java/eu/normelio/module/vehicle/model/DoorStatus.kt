/*
 * Immutable snapshot holding one DoorState for each of four doors plus the trunk.
 */
package eu.normelio.module.vehicle.model

import eu.normelio.module.vehicle.state.DoorState

data class DoorStatus(
    val frontLeftState: DoorState,
    val frontRightState: DoorState,
    val backLeftState: DoorState,
    val backRightState: DoorState,
    val trunkState: DoorState,
)
