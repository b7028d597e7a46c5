/*
 * Fetches vehicle shadow status data, with one method per vehicle aspect. Each method hands the
 * matching request on a single VehicleShadowRetrofitCallsImpl to performCall, along with two
 * callbacks. The first is the caller's success callback, taken unchanged from CcParameters. The
 * second is an error lambda that routes failures to VehicleData.vehicleFunctionError. Six of the
 * sixteen methods (getAll, bulbs, central locking, charger, door locks and tyres) forward a vin,
 * and the other ten send only the trace id. The class has no mutable fields, so no shared state
 * links one call to another.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow

import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponse
import eu.normelio.module.cevtconnectivity.model.retrofit.AccessibleRetrofitCaller
import eu.normelio.module.cevtconnectivity.util.performCall
import eu.normelio.module.cevtconnectivity.vehicledata.VehicleData
import eu.normelio.module.cevtconnectivity.vehicleshadow.api.VehicleShadowRetrofitCallsImpl
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetBulbStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetCentralLockingStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetChargeLidStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetChargerStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetDoorLocksStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetDoorsStateResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetEngineHoodStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetEngineStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetPreClimateActiveResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetServiceMaintenanceDataResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetSunroofOpenStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetTankFlapStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetTrunkOpenStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetTyresStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetUsageModeResponse
import eu.normelio.module.vehicle.response.VehicleFunctionResponse
import eu.normelio.module.vehicle.util.CcParameters

/**
 * None of the methods returns a value, so a caller sees a result or an error only through the
 * callbacks carried in CcParameters.
 */
class VehicleShadowCommands : BaseVehicleShadowFunctions, AccessibleRetrofitCaller {

    /**
     * KClass.simpleName is nullable, so this holds a String? rather than a String.
     */
    private val TAG = VehicleShadowCommands::class.simpleName
    /**
     * Created once per instance and shared by all sixteen methods; it overrides the property from
     * AccessibleRetrofitCaller, so it cannot be made private.
     */
    override val retrofit: VehicleShadowRetrofitCallsImpl = VehicleShadowRetrofitCallsImpl()

    /**
     * Each call that takes a vin passes both the trace id and that vin to the request. The
     * methods without a vin pass only ccParameters.traceId, so the request asks for the selected VIN.
     */
    override fun getAll(vin: String, ccParameters: CcParameters<VehicleShadowResponse, VehicleFunctionResponse>) {
        // Wrapping the request in a lambda means it is not issued here; performCall decides when
        // to run it. The error lambda passes the whole CcParameters, not only the error, so
        // vehicleFunctionError has the same parameters the caller supplied.
        performCall(
            onSuccess = ccParameters.onSuccess,
            onError = { error -> VehicleData.vehicleFunctionError(ccParameters, error) },
            call = { retrofit.getAll(ccParameters.traceId, vin) },
        )
    }

    /**
     * The first type argument of CcParameters names the model that onSuccess receives, here
     * V1GetBulbStatusResponse. If the request is swapped, the two must still agree.
     */
    override fun getBulbsStatus(
        vin: String,
        ccParameters: CcParameters<V1GetBulbStatusResponse, VehicleFunctionResponse>,
    ) {
        performCall(
            onSuccess = ccParameters.onSuccess,
            onError = { error -> VehicleData.vehicleFunctionError(ccParameters, error) },
            call = { retrofit.getBulbsStatus(ccParameters.traceId, vin) },
        )
    }

    /**
     * The vin is passed to the request exactly as given, and nothing here checks it, so an empty
     * or blank vin is sent as-is.
     */
    override fun getCentralLockingStatus(
        vin: String,
        ccParameters: CcParameters<V1GetCentralLockingStatusResponse, VehicleFunctionResponse>
    ) {
        performCall(
            onSuccess = ccParameters.onSuccess,
            onError = { error -> VehicleData.vehicleFunctionError(ccParameters, error) },
            call = { retrofit.getCentralLockingStatus(ccParameters.traceId, vin) },
        )
    }

    /**
     * There is no vin parameter, so the request carries only the trace id; adding one would change
     * the BaseVehicleShadowFunctions signature this overrides.
     */
    override fun getChargeLidStatus(
        ccParameters: CcParameters<V1GetChargeLidStatusResponse, VehicleFunctionResponse>
    ) {
        performCall(
            onSuccess = ccParameters.onSuccess,
            onError = { error -> VehicleData.vehicleFunctionError(ccParameters, error) },
            call = { retrofit.getChargeLidStatus(ccParameters.traceId) },
        )
    }

    /**
     * The shape is the same as getBulbsStatus, with the charger model bound to onSuccess and the
     * vin forwarded unvalidated.
     */
    override fun getChargerStatus(
        vin: String,
        ccParameters: CcParameters<V1GetChargerStatusResponse, VehicleFunctionResponse>
    ) {
        performCall(
            onSuccess = ccParameters.onSuccess,
            onError = { error -> VehicleData.vehicleFunctionError(ccParameters, error) },
            call = { retrofit.getChargerStatus(ccParameters.traceId, vin) },
        )
    }

    /**
     * The interface name says DoorLock while the model says DoorLocks; the request called is
     * getDoorLockStatus.
     */
    override fun getDoorLockStatus(
        vin: String,
        ccParameters: CcParameters<V1GetDoorLocksStatusResponse, VehicleFunctionResponse>
    ) {
        performCall(
            onSuccess = ccParameters.onSuccess,
            onError = { error -> VehicleData.vehicleFunctionError(ccParameters, error) },
            call = { retrofit.getDoorLockStatus(ccParameters.traceId, vin) },
        )
    }

    /**
     * This is a trace-id-only request, and the doors model it returns is delivered unchanged to
     * the caller's onSuccess.
     */
    override fun getDoorsState(ccParameters: CcParameters<V1GetDoorsStateResponse, VehicleFunctionResponse>) {
        performCall(
            onSuccess = ccParameters.onSuccess,
            onError = { error -> VehicleData.vehicleFunctionError(ccParameters, error) },
            call = { retrofit.getDoorsState(ccParameters.traceId) },
        )
    }

    /**
     * Errors follow the same route as in every other method, through vehicleFunctionError with
     * this method's CcParameters.
     */
    override fun getEngineHoodStatus(
        ccParameters: CcParameters<V1GetEngineHoodStatusResponse, VehicleFunctionResponse>
    ) {
        performCall(
            onSuccess = ccParameters.onSuccess,
            onError = { error -> VehicleData.vehicleFunctionError(ccParameters, error) },
            call = { retrofit.getEngineHoodStatus(ccParameters.traceId) },
        )
    }

    /**
     * There is no per-method logic; the engine status request is the only thing that differs from
     * its neighbours.
     */
    override fun getEngineStatus(ccParameters: CcParameters<V1GetEngineStatusResponse, VehicleFunctionResponse>) {
        performCall(
            onSuccess = ccParameters.onSuccess,
            onError = { error -> VehicleData.vehicleFunctionError(ccParameters, error) },
            call = { retrofit.getEngineStatus(ccParameters.traceId) },
        )
    }

    /**
     * This sends only the trace id, and its result type V1GetPreClimateActiveResponse must match
     * the CcParameters type argument.
     */
    override fun getPreClimateActive(
        ccParameters: CcParameters<V1GetPreClimateActiveResponse, VehicleFunctionResponse>
    ) {
        performCall(
            onSuccess = ccParameters.onSuccess,
            onError = { error -> VehicleData.vehicleFunctionError(ccParameters, error) },
            call = { retrofit.getPreClimateActive(ccParameters.traceId) },
        )
    }

    /**
     * The service maintenance model reaches onSuccess directly, with no mapping in this class.
     */
    override fun getServiceMaintenanceData(
        ccParameters: CcParameters<V1GetServiceMaintenanceDataResponse, VehicleFunctionResponse>
    ) {
        performCall(
            onSuccess = ccParameters.onSuccess,
            onError = { error -> VehicleData.vehicleFunctionError(ccParameters, error) },
            call = { retrofit.getServiceMaintenanceData(ccParameters.traceId) },
        )
    }

    /**
     * The Kotlin method name uses RoofOpen while the model is named Sunroof; both map to
     * retrofit.getSunRoofOpenStatus.
     */
    override fun getSunRoofOpenStatus(
        ccParameters: CcParameters<V1GetSunroofOpenStatusResponse, VehicleFunctionResponse>
    ) {
        performCall(
            onSuccess = ccParameters.onSuccess,
            onError = { error -> VehicleData.vehicleFunctionError(ccParameters, error) },
            call = { retrofit.getSunRoofOpenStatus(ccParameters.traceId) },
        )
    }

    /**
     * This is the same trace-id-only pattern, returning V1GetTankFlapStatusResponse.
     */
    override fun getTankFlapStatus(
        ccParameters: CcParameters<V1GetTankFlapStatusResponse, VehicleFunctionResponse>
    ) {
        performCall(
            onSuccess = ccParameters.onSuccess,
            onError = { error -> VehicleData.vehicleFunctionError(ccParameters, error) },
            call = { retrofit.getTankFlapStatus(ccParameters.traceId) },
        )
    }

    /**
     * This is the same trace-id-only pattern, returning V1GetTrunkOpenStatusResponse.
     */
    override fun getTrunkOpenStatus(
        ccParameters: CcParameters<V1GetTrunkOpenStatusResponse, VehicleFunctionResponse>
    ) {
        performCall(
            onSuccess = ccParameters.onSuccess,
            onError = { error -> VehicleData.vehicleFunctionError(ccParameters, error) },
            call = { retrofit.getTrunkOpenStatus(ccParameters.traceId) },
        )
    }

    /**
     * This is the last of the six vin-taking methods; the vin goes to the request after the trace
     * id, in the same argument order as the others.
     */
    override fun getTyresStatus(
        vin: String,
        ccParameters: CcParameters<V1GetTyresStatusResponse, VehicleFunctionResponse>
    ) {
        performCall(
            onSuccess = ccParameters.onSuccess,
            onError = { error -> VehicleData.vehicleFunctionError(ccParameters, error) },
            call = { retrofit.getTyresStatus(ccParameters.traceId, vin) },
        )
    }

    /**
     * This is a trace-id-only request; as everywhere in this class, failures never reach
     * onSuccess, because they go to the error lambda instead.
     */
    override fun getUsageMode(ccParameters: CcParameters<V1GetUsageModeResponse, VehicleFunctionResponse>) {
        performCall(
            onSuccess = ccParameters.onSuccess,
            onError = { error -> VehicleData.vehicleFunctionError(ccParameters, error) },
            call = { retrofit.getUsageMode(ccParameters.traceId) },
        )
    }
}
