/*
 * Wraps an optional door lock status value in a mutable field that defaults to null.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1DoorLocksStatus (
    var door_locks_status_value: V1DoorLocksStatusValue? = null
)
