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
import vehicleactions.VehicleActions

/**
 * Action methods from VehicleActions are overridden here with return type Any, so callers must
 * check the returned type themselves.
 */
interface IVehicleProfileRepository : IRepositoryFlavour, VehicleActions {
    /**
     * Nullable, so callers must handle an implementation that provides no app state repository.
     */
    val appStateRepository: IAppStateRepository?
    val vehiclePollData: IVehiclePollData?
    suspend fun getDigitalKeys(gid: String): DigitalKeysResponse
    suspend fun setUsageMode(isDriving: Boolean)
    val isDrivingUsageMode: Boolean
    override suspend fun getVehicleStatus(): Any

    override suspend fun sendClimateAction(climateAction: ClimateAction): Any

    override suspend fun sendEngineAction(engineAction: EngineAction): Any

    override suspend fun sendHornAction(hornAction: HornAction): Any

    override suspend fun sendLightAction(lightAction: LightAction): Any

    override suspend fun sendLockAction(lockAction: LockAction): Any
    /**
     * Keeps the ApiResult wrapper while mapping active roles to CarRole values.
     */
    suspend fun acquireVehicleDetails(rolesResult: ApiResult<List<ActiveVehicleRoles>>): ApiResult<List<CarRole>>
    suspend fun assignMasterKey(gid: String, vin: String, keyId: String)
}
