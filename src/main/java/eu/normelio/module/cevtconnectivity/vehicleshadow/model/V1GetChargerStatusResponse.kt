/*
 * Wraps a required V1ChargerStatusData in a var, so holders can replace it after construction.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1GetChargerStatusResponse(
    var charger_status_data: V1ChargerStatusData
)
