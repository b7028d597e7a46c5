/*
 * Turns a charger connection status into a three-way plugged-in flag.
 */
package eu.normelio.model.connectivity.vehicleshadow

/**
 * DISCONNECTED gives false, UNSPECIFIED or a missing status gives null, and every other state
 * gives true.
 */
fun ChargerStatusData.ChargerConnectionStatus?.isPluggedIn(): Boolean? = when (this) {
    ChargerStatusData.ChargerConnectionStatus.DISCONNECTED -> false
    // INIT and FAULT also count as plugged in.
    ChargerStatusData.ChargerConnectionStatus.CONNECTED_WITH_OUTPOWER,
    ChargerStatusData.ChargerConnectionStatus.POWER_AVAILABLE_BUT_NOT_ACTIVATED,
    ChargerStatusData.ChargerConnectionStatus.CONNECTED_WITH_POWER,
    ChargerStatusData.ChargerConnectionStatus.INIT,
    ChargerStatusData.ChargerConnectionStatus.FAULT -> true

    ChargerStatusData.ChargerConnectionStatus.UNSPECIFIED, null -> null
}
