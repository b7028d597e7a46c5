/*
 * Wraps a non-null List of VehicleSettings, which already compares by content.
 */
package eu.normelio.model.connectivity.carsharing

data class GetVehicleSettingsResponse(
    val settings: List<VehicleSettings>
)
