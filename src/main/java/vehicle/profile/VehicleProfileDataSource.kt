/*
 * Implements VehicleDataSource by turning callback-based connectivity commands into suspend
 * functions. Each method starts one command with a CcParameters whose success and error callbacks
 * wrap the suspended continuation, and returns once a callback resumes it. Methods returning
 * ApiResult run inside ApiResult.processTimeout and use SuccessCallback and ErrorCallback. The
 * rest return bare values through ValueCallback and ErrorValueCallback. Shadow and address results
 * are reshaped by ShadowResponseMapper and AddressLabelExtractor.
 */
package vehicle.profile

import app.apiresult.ApiResult
import app.apiresult.ErrorCallback
import app.apiresult.ErrorValueCallback
import app.apiresult.SuccessCallback
import app.apiresult.ValueCallback
import app.vehicle.state.VehicleShadow
import eu.normelio.model.connectivity.digitalaccess.DigitalKeysResponse
import eu.normelio.model.connectivity.vehiclelifecycle.GetVehicleResponse
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponse
import eu.normelio.module.cevtconnectivity.digitalaccess.DigitalVehicleAccessCommands
import eu.normelio.module.cevtconnectivity.geospatial.geocoding.GeoCodingAddress
import eu.normelio.module.cevtconnectivity.geospatial.geocoding.GeoCodingCommands
import eu.normelio.module.cevtconnectivity.rvc.RemoteVehicleControlCommands
import eu.normelio.module.cevtconnectivity.vehicledata.VehicleData
import eu.normelio.module.cevtconnectivity.vehiclelifecycle.VehicleLifecycleCommands
import eu.normelio.module.cevtconnectivity.vehicleshadow.VehicleShadowCommands
import eu.normelio.module.vehicle.action.ClimateAction
import eu.normelio.module.vehicle.action.EngineAction
import eu.normelio.module.vehicle.action.HornAction
import eu.normelio.module.vehicle.action.LightAction
import eu.normelio.module.vehicle.action.LockAction
import eu.normelio.module.vehicle.model.VehicleRecord
import eu.normelio.module.vehicle.model.VehicleStatus
import eu.normelio.module.vehicle.response.VehicleFunctionResponse
import eu.normelio.module.vehicle.util.CcParameters
import kotlin.coroutines.suspendCoroutine

class VehicleProfileDataSource : VehicleDataSource {
    /**
     * The lazy delegate builds each command client on first use, and by default it synchronizes
     * that creation. A method that is never called never constructs its client.
     */
    private val remoteVehicleControl: RemoteVehicleControlCommands by lazy { RemoteVehicleControlCommands() }
    private val digitalVehicleAccess: DigitalVehicleAccessCommands by lazy { DigitalVehicleAccessCommands() }
    private val vehicleLifecycle: VehicleLifecycleCommands by lazy { VehicleLifecycleCommands() }
    private val geoCoding: GeoCodingCommands by lazy { GeoCodingCommands() }
    private val vehicleData: VehicleData by lazy { VehicleData() }
    private val vehicleShadow: VehicleShadowCommands by lazy { VehicleShadowCommands() }
    /**
     * Both flags are only stored here; no method of this class reads or changes them.
     */
    override var toRollMockedStates: Boolean = true
    override var isDrivingUsageMode: Boolean = false

    /**
     * Single access point for the remote control client; the first call triggers its lazy
     * creation.
     */
    private fun remoteControl(): RemoteVehicleControlCommands {
        return remoteVehicleControl
    }

    override suspend fun getVehicleStatus(): ApiResult<VehicleStatus> = ApiResult.processTimeout {
        // suspendCoroutine hands the continuation to both callbacks, and the coroutine stays
        // suspended until one of them resumes it. A second resume would throw, so the command may
        // report only once.
        suspendCoroutine {
            remoteControl().getVehicleStatus(CcParameters(SuccessCallback(it), ErrorCallback(it)))
        }
    }

    /**
     * Unlike the ApiResult methods, the action senders have no processTimeout wrapper and yield
     * the response itself. How a failure reaches the caller is left to ErrorValueCallback.
     */
    override suspend fun sendClimateAction(action: ClimateAction): VehicleFunctionResponse = suspendCoroutine {
        remoteControl().sendClimateAction(action, CcParameters(ValueCallback(it), ErrorValueCallback(it)))
    }

    override suspend fun sendEngineAction(action: EngineAction): VehicleFunctionResponse = suspendCoroutine {
        remoteControl().sendEngineAction(action, CcParameters(ValueCallback(it), ErrorValueCallback(it)))
    }

    override suspend fun sendHornAction(action: HornAction): VehicleFunctionResponse = suspendCoroutine {
        remoteControl().sendHornAction(action, CcParameters(ValueCallback(it), ErrorValueCallback(it)))
    }

    override suspend fun sendLightAction(action: LightAction): VehicleFunctionResponse = suspendCoroutine {
        remoteControl().sendLightAction(action, CcParameters(ValueCallback(it), ErrorValueCallback(it)))
    }

    override suspend fun sendLockAction(action: LockAction): ApiResult<VehicleFunctionResponse> = ApiResult.processTimeout {
        suspendCoroutine {
            remoteControl().sendLockAction(action, CcParameters(SuccessCallback(it), ErrorCallback(it)))
        }
    }

    override suspend fun getAllShadow(vin: String): ApiResult<VehicleShadow> = ApiResult.processTimeout {
        // The type argument is written out because the following map call leaves suspendCoroutine
        // no expected type to infer from. Here the mapping runs inside processTimeout.
        suspendCoroutine<ApiResult<VehicleShadowResponse>> {
            vehicleShadow.getAll(vin, CcParameters(SuccessCallback(it), ErrorCallback(it)))
        }.map(mapper = ShadowResponseMapper)
    }

    /**
     * Reads the vehicle through the lifecycle client, while getVehicleRecord below uses the
     * vehicle data client and returns a different model.
     */
    override suspend fun getVehicleDetails(vin: String): ApiResult<GetVehicleResponse> = ApiResult.processTimeout {
        suspendCoroutine {
            vehicleLifecycle.getVehicleRecord(vin, CcParameters(SuccessCallback(it), ErrorCallback(it)))
        }
    }

    override suspend fun getVehicleRecord(vin: String): ApiResult<VehicleRecord> = ApiResult.processTimeout {
        suspendCoroutine {
            vehicleData.getVehicleRecordWithVin(vin, CcParameters(SuccessCallback(it), ErrorCallback(it)))
        }
    }

    override suspend fun getDigitalKeys(vin: String): DigitalKeysResponse = suspendCoroutine {
        digitalVehicleAccess.getDigitalKeys(vin, CcParameters(ValueCallback(it), ErrorValueCallback(it)))
    }

    /**
     * With a Unit return type, resuming only signals completion; no data comes back to the caller.
     */
    override suspend fun assignMasterKey(gid: String, vin: String, keyId: String): Unit = suspendCoroutine {
        digitalVehicleAccess.assignMasterKey(gid, vin, keyId, CcParameters(ValueCallback(it), ErrorValueCallback(it)))
    }

    /**
     * Here the mapper is applied outside processTimeout, to its result, and AddressLabelExtractor
     * turns the geocoding address into a label.
     */
    override suspend fun getAddress(latitude: Double, longitude: Double): ApiResult<String> = ApiResult.processTimeout {
        suspendCoroutine<ApiResult<GeoCodingAddress>> {
            geoCoding.fetchAddressFromPosition(latitude, longitude, CcParameters(SuccessCallback(it), ErrorCallback(it)))
        }
    }.map(mapper = AddressLabelExtractor)
}
