package eu.normelio.module.vehicle.state

/** Whether the car's climate (pre-conditioning) is running. */
enum class ClimateState {
    ON,
    OFF,
    UNKNOWN,
}
