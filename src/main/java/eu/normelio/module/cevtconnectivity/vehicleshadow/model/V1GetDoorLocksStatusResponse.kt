/*
 * Wraps one V1DoorLocksStatus, which construction requires to be non-null.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1GetDoorLocksStatusResponse(
    val door_locks_status: V1DoorLocksStatus
)
