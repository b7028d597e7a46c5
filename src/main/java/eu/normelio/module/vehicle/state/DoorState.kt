package eu.normelio.module.vehicle.state

/** Whether one door, or the trunk, is open. */
enum class DoorState {
    OPEN,
    CLOSED,
}
