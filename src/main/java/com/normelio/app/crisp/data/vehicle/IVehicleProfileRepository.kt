/*
 * Contract of the vehicle profile repository, joining the VehicleActions commands with access to
 * poll data, app state, digital keys and usage mode. Vehicle data reaches callers through
 * vehiclePollData, while the action commands return their responses from each call.
 */
package com.normelio.app.crisp.data.vehicle

import com.normelio.app.crisp.data.IAppStateRepository
import com.normelio.app.crisp.data.IRepositoryFlavour
import com.normelio.app.crisp.data.user.CarRole
import app.apiresult.ApiResult
import eu.normelio.model.connectivity.digitalaccess.DigitalKeysResponse
import eu.normelio.model.connectivity.userlifecycle.ActiveVehicleRoles
import eu.normelio.module.vehicle.action.ClimateAction
import eu.normelio.module.vehicle.action.EngineAction
import eu.normelio.module.vehicle.action.HornAction
import eu.normelio.module.vehicle.action.LightAction
import eu.normelio.module.vehicle.action.LockAction
import eu.normelio.module.vehicle.response.VehicleFunctionResponse
import vehicleactions.VehicleActions

/**
 * Action methods from VehicleActions are overridden here with the types that the repository's
 * commands return.
 */
interface IVehicleProfileRepository : IRepositoryFlavour, VehicleActions {
    /**
     * Nullable, so callers must handle a missing app state repository.
     */
    val appStateRepository: IAppStateRepository?
    val vehiclePollData: IVehiclePollData
    suspend fun getDigitalKeys(gid: String): DigitalKeysResponse
    suspend fun setUsageMode(isDriving: Boolean)
    /**
     * Read-only counterpart of setUsageMode; this interface declares no other way to change it.
     */
    val isDrivingUsageMode: Boolean
    /**
     * Declared as Any, so callers must check the concrete type before using the status.
     */
    override suspend fun getVehicleStatus(): Any

    override suspend fun sendClimateAction(climateAction: ClimateAction): VehicleFunctionResponse

    override suspend fun sendEngineAction(engineAction: EngineAction): VehicleFunctionResponse

    override suspend fun sendHornAction(hornAction: HornAction): VehicleFunctionResponse

    override suspend fun sendLightAction(lightAction: LightAction): VehicleFunctionResponse

    /**
     * Only the lock command wraps its VehicleFunctionResponse in ApiResult; the other actions
     * return it directly.
     */
    override suspend fun sendLockAction(lockAction: LockAction): ApiResult<VehicleFunctionResponse>
    /**
     * Takes the roles lookup still wrapped in ApiResult and returns CarRole entries wrapped the
     * same way.
     */
    suspend fun acquireVehicleDetails(rolesResult: ApiResult<List<ActiveVehicleRoles>>): ApiResult<List<CarRole>>
    suspend fun assignMasterKey(gid: String, vin: String, keyId: String)
}
