/*
 * Lists the door lock states, with safe-locked as a state of its own beside locked and unlocked.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

enum class V1DoorLocksStatusValue(val value: String) {
    /**
     * Each value string mirrors its constant's name.
     */
    DOOR_LOCKS_STATUS_UNSPECIFIED("DOOR_LOCKS_STATUS_UNSPECIFIED"),
    DOOR_LOCKS_STATUS_LOCKED("DOOR_LOCKS_STATUS_LOCKED"),
    DOOR_LOCKS_STATUS_UNLOCKED("DOOR_LOCKS_STATUS_UNLOCKED"),
    DOOR_LOCKS_STATUS_SAFE_LOCKED("DOOR_LOCKS_STATUS_SAFE_LOCKED"),
}
