/*
 * Write-side contract for polled vehicle data, keyed by VIN; each setter takes the whole ApiResult
 * instead of an unwrapped value, so callers hand over the call outcome as received.
 */
package com.normelio.app.crisp.data.vehicle

import app.apiresult.ApiResult
import app.vehicle.state.VehicleShadow
import eu.normelio.model.connectivity.vehiclelifecycle.GetVehicleResponse
import eu.normelio.module.vehicle.model.VehicleRecord

interface IVehiclePollEmit {
    suspend fun setVehicleRecord(vin: String, vehicleRecordResult: ApiResult<VehicleRecord>)
    suspend fun setVehicleShadow(vin: String, vehicleShadowResult: ApiResult<VehicleShadow>)
    suspend fun setVehicleAddress(vin: String, addressResult: ApiResult<String>)
    suspend fun setVehicleDetails(vin: String, vehicleDetailsResult: ApiResult<GetVehicleResponse>)
    /**
     * Suspends, whereas hasCachedVehicleDetails answers synchronously for the same VIN.
     */
    suspend fun getVehicleDetails(vin: String): ApiResult<GetVehicleResponse>
    fun hasCachedVehicleDetails(vin: String): Boolean
}
