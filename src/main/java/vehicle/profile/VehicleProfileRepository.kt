/*
 * Routes vehicle profile calls to a mock or a real data source, chosen from hasMockedDataSource on
 * every call, and keeps each source in a two-slot array once it has been created. Climate, engine,
 * horn and light actions pass through executeRemoteAction, which turns any thrown error into a
 * response value. Lock actions return the source's ApiResult unchanged. Role lists are filtered,
 * converted and sorted into CarRole values. Setting the usage mode writes to the selected source
 * and then runs pollingTask once.
 */
package vehicle.profile

import app.apiresult.ApiResult
import com.normelio.app.crisp.data.IAppStateRepository
import com.normelio.app.crisp.data.poll.IPollableClient
import com.normelio.app.crisp.data.user.CarRole
import com.normelio.app.crisp.data.vehicle.IVehiclePollData
import com.normelio.app.crisp.data.vehicle.IVehicleProfileRepository
import com.normelio.app.crisp.data.vehicle.MockVehicleProfileDataSource
import com.normelio.app.crisp.data.vehicle.VehiclePollData
import eu.normelio.model.connectivity.digitalaccess.DigitalKeysResponse
import eu.normelio.model.connectivity.userlifecycle.ActiveVehicleRoles
import eu.normelio.module.vehicle.action.ClimateAction
import eu.normelio.module.vehicle.action.EngineAction
import eu.normelio.module.vehicle.action.HornAction
import eu.normelio.module.vehicle.action.LightAction
import eu.normelio.module.vehicle.action.LockAction
import eu.normelio.module.vehicle.response.VehicleFunctionResponse
import logging.Logger

class VehicleProfileRepository(hasMockedDataSource:Boolean,appStateRepository: IAppStateRepository): IVehicleProfileRepository, IPollableClient {

    /**
     * This is mutable, so flipping it sends later calls to the other source, and neither cached
     * instance is discarded.
     */
    override var hasMockedDataSource = hasMockedDataSource
    override val vehiclePollData: IVehiclePollData = VehiclePollData()
    override var ignorePause: Boolean = false
    override var pollIntervalMultiplier = 1
    override val appStateRepository = appStateRepository

    // Data sources are created on first use and cached by DS_ID_REAL / DS_ID_MOCK
    private val dataSources: Array<VehicleDataSource?> =
        arrayOfNulls(DS_ID_MAX)


    /**
     * The first call for a slot creates its instance and stores it, and later calls reuse that
     * instance. For example, a mock call, then a real call, then a mock call returns the same mock
     * object both times.
     */
    internal fun selectDataSource(): VehicleDataSource  {
        return if (hasMockedDataSource)  dataSources[DS_ID_MOCK] ?: MockVehicleProfileDataSource().also {
            dataSources[DS_ID_MOCK] = it
        } else  dataSources[DS_ID_REAL] ?: VehicleProfileDataSource().also {
            dataSources[DS_ID_REAL] = it
        }
    }

    override suspend fun acquireVehicleDetails(apiResult: ApiResult<List<ActiveVehicleRoles>>): ApiResult<List<CarRole>> {
        // Entries with a null vin are dropped before conversion, and the remaining roles are
        // ordered by CarRoleComparator. A null list stays null instead of becoming empty.
        return apiResult.map(
            successLog = "carRoles acquireVehicleDetails success",
            nullLog = "carRoles acquireVehicleDetails NULL",
            errorLog = "carRoles acquireVehicleDetails error",
            failureLog = "carRoles acquireVehicleDetails failure",
            mapper = { carRoles: List<ActiveVehicleRoles>? ->
                carRoles?.filter { it.vin != null }?.map {
                    CarRole.fromActiveVehicleRoles(it, null)
                }?.sortedWith(CarRoleComparator())
            })
    }

    override suspend fun assignMasterKey(gid: String, vin: String, keyId: String) {
        selectDataSource().assignMasterKey(gid, vin, keyId)
    }

    /**
     * Any exception from block is logged and replaced with VehicleFunctionResponse.IO_EXCEPTION,
     * so callers receive a value instead of an exception.
     */
    private suspend fun executeRemoteAction(block: suspend () -> VehicleFunctionResponse): VehicleFunctionResponse {
        return try {
            block()
        } catch (t: Throwable) {
            Logger.d(t, "vehicle remote action fail.")
            VehicleFunctionResponse.IO_EXCEPTION
        }
    }

    override suspend fun getDigitalKeys(vin: String): DigitalKeysResponse = selectDataSource().getDigitalKeys(vin)


    override suspend fun getVehicleStatus() = selectDataSource().getVehicleStatus()


    /**
     * This is true only when the mock source is active and reports driving mode. With the real
     * source, short-circuiting means the source is never read and the result is false.
     */
    override val isDrivingUsageMode: Boolean get() = hasMockedDataSource && selectDataSource().isDrivingUsageMode


    override suspend fun sendClimateAction(climateActionData: ClimateAction) = executeRemoteAction {
        selectDataSource().sendClimateAction(climateActionData)
    }

    override suspend fun sendEngineAction(engineActionData: EngineAction) = executeRemoteAction {
        selectDataSource().sendEngineAction(engineActionData)
    }

    override suspend fun sendHornAction(hornActionData: HornAction) = executeRemoteAction {
        selectDataSource().sendHornAction(hornActionData)
    }


    override suspend fun sendLightAction(lightActionData: LightAction) = executeRemoteAction {
        selectDataSource().sendLightAction(lightActionData)
    }

    /**
     * This is not wrapped in executeRemoteAction, so exceptions from the source reach the caller.
     */
    override suspend fun sendLockAction(lockActionData: LockAction): ApiResult<VehicleFunctionResponse> {
        return selectDataSource().sendLockAction(lockActionData)
    }


    /**
     * The call has no effect while the real source is selected.
     */
    override fun setRollingMockedStatesFlag(rolling: Boolean) {
        if (hasMockedDataSource) {
            selectDataSource().toRollMockedStates = rolling
        }
    }

    /**
     * The flag is set first, and then pollingTask is invoked directly once.
     */
    override suspend fun setUsageMode(drivingUsageMode: Boolean) {
        selectDataSource().isDrivingUsageMode = drivingUsageMode
        pollingTask()
    }

    /**
     * This is created once, with this repository, when the object is constructed.
     */
    override val pollingTask: suspend () -> Unit = PollingTaskContinuation(this)

    /**
     * DS_ID_REAL and DS_ID_MOCK index dataSources, and DS_ID_MAX gives its size.
     */
    companion object {
        const val DS_ID_REAL = 0
        const val DS_ID_MOCK = 1
        const val DS_ID_MAX = 2
    }
}
