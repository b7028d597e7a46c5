package eu.normelio.module.vehicle.state

/** Whether the car is locked. */
enum class LockedState {
    LOCKED,
    UNLOCKED,
}
