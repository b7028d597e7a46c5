/*
 * Contract that exposes vehicle record, shadow, address and details as flows to observe, and adds
 * cache operations on top of the setters inherited from IVehiclePollEmit.
 */
package com.normelio.app.crisp.data.vehicle

import app.apiresult.ApiResult
import app.vehicle.state.VehicleRecordData
import app.vehicle.state.VehicleShadowData
import eu.normelio.model.connectivity.vehiclelifecycle.GetVehicleResponse
import kotlinx.coroutines.flow.Flow

interface IVehiclePollData : IVehiclePollEmit {
    val vehicleRecordFlow: Flow<VehicleRecordData>
    val vehicleShadowFlow: Flow<VehicleShadowData>
    /**
     * Address and details are wrapped in ApiResult, while record and shadow flows carry plain
     * values.
     */
    val vehicleAddressFlow: Flow<ApiResult<String>>
    val vehicleDetailsFlow: Flow<ApiResult<GetVehicleResponse>>

    fun updateCachedLockSwitchState(lockedStatus: Boolean)

    suspend fun emitCachedData(vin: String?)

    suspend fun clearAllCachedData()

}
