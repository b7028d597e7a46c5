/*
 * Pairs the vehicle shadow fetch result with a cached copy, deriving the usable shadow and its
 * charger connection status as defaults.
 */
package app.vehicle.state

import app.apiresult.ApiResult
import eu.normelio.model.connectivity.vehicleshadow.ChargerStatusData

data class VehicleShadowData(
    val vehicleShadow: ApiResult<VehicleShadow> = ApiResult.Empty,
    val vehicleShadowCached: VehicleShadow? = null,
    val validVehicleShadow: VehicleShadow? = vehicleShadow.getOrNull() ?: vehicleShadowCached,
    val chargerConnectionStatus: ChargerStatusData.ChargerConnectionStatus? = validVehicleShadow?.electricVehicleStatus?.chargerStatusData?.chargerConnectionStatus
)
