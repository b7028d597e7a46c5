package eu.normelio.module.vehicle.model

import vehicle.WindowState

/** The four side windows, like [DoorStatus] for the doors. */
data class WindowStatus(
    val frontLeftState: WindowState,
    val frontRightState: WindowState,
    val backLeftState: WindowState,
    val backRightState: WindowState,
)
