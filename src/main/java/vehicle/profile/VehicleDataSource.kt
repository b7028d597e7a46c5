/*
 * Declares the vehicle profile's car calls as suspend functions, so each must be called from a
 * coroutine. Status and per-VIN lookups return ApiResult, but of the commands only sendLockAction
 * does; climate, engine, horn and light return VehicleFunctionResponse bare, getDigitalKeys
 * returns its response bare and assignMasterKey returns nothing.
 */
package vehicle.profile

import app.apiresult.ApiResult
import app.vehicle.state.VehicleShadow
import eu.normelio.model.connectivity.digitalaccess.DigitalKeysResponse
import eu.normelio.model.connectivity.vehiclelifecycle.GetVehicleResponse
import eu.normelio.module.vehicle.action.ClimateAction
import eu.normelio.module.vehicle.action.EngineAction
import eu.normelio.module.vehicle.action.HornAction
import eu.normelio.module.vehicle.action.LightAction
import eu.normelio.module.vehicle.action.LockAction
import eu.normelio.module.vehicle.model.VehicleRecord
import eu.normelio.module.vehicle.model.VehicleStatus
import eu.normelio.module.vehicle.response.VehicleFunctionResponse

/**
 * Where the vehicle profile reads the car and sends it commands: the car cloud
 * ([VehicleProfileDataSource]) or the mocked states of the developer settings.
 */
interface VehicleDataSource {
    var toRollMockedStates: Boolean
    var isDrivingUsageMode: Boolean

    /**
     * Takes no VIN, and neither do the send calls, so which car they reach is left to the
     * implementation.
     */
    suspend fun getVehicleStatus(): ApiResult<VehicleStatus>
    suspend fun sendClimateAction(action: ClimateAction): VehicleFunctionResponse
    suspend fun sendEngineAction(action: EngineAction): VehicleFunctionResponse
    suspend fun sendHornAction(action: HornAction): VehicleFunctionResponse
    suspend fun sendLightAction(action: LightAction): VehicleFunctionResponse
    suspend fun sendLockAction(action: LockAction): ApiResult<VehicleFunctionResponse>
    suspend fun getAllShadow(vin: String): ApiResult<VehicleShadow>
    suspend fun getVehicleDetails(vin: String): ApiResult<GetVehicleResponse>
    suspend fun getVehicleRecord(vin: String): ApiResult<VehicleRecord>
    suspend fun getDigitalKeys(vin: String): DigitalKeysResponse
    /**
     * Returns Unit, so any failure can reach the caller only as a thrown exception.
     */
    suspend fun assignMasterKey(gid: String, vin: String, keyId: String)
    suspend fun getAddress(latitude: Double, longitude: Double): ApiResult<String>
}
