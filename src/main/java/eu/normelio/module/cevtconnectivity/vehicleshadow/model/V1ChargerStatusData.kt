/*
 * Holds a charger's state and connection status; both are mutable and null when absent.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1ChargerStatusData(
    var state: V1ChargerState? = null,
    var status: V1ChargerConnectionStatus? = null
)
