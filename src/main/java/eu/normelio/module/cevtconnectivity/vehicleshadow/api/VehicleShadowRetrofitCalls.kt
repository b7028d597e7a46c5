/*
 * Declares the calls that read a vehicle's remote status, one suspend method per status category,
 * each returning a Retrofit Response typed to its own model. Every method takes an optional trace
 * id and a VIN. A caller that leaves out the VIN gets the one currently selected in the
 * connectivity dependencies, read at the moment of the call. Kotlin overrides inherit these
 * defaults and may not redeclare them, so implementations only supply the bodies.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.api

import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponse
import eu.normelio.module.cevtconnectivity.getCcDependencies
import eu.normelio.module.cevtconnectivity.model.retrofit.RawRetrofitCaller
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
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/**
 * Extends RawRetrofitCaller, so an implementation must also provide whatever that interface
 * requires alongside the calls below.
 */
interface VehicleShadowRetrofitCalls : RawRetrofitCaller {

    /**
     * The VIN default is evaluated on each call, so if the selected vehicle changes between two
     * calls, they target different VINs unless the caller passes one.
     */
    suspend fun getTankFlapStatus(
        traceId: String? = null,
        vin: String = getCcDependencies().selectedVin,
    ): Response<V1GetTankFlapStatusResponse>

    /**
     * A non-2xx status arrives as a Response, not an exception, and body() is then null, so check
     * isSuccessful before reading it.
     */
    suspend fun getSunRoofOpenStatus(
        traceId: String? = null,
        vin: String = getCcDependencies().selectedVin,
    ): Response<V1GetSunroofOpenStatusResponse>

    suspend fun getDoorLockStatus(
        traceId: String? = null,
        vin: String = getCcDependencies().selectedVin,
    ): Response<V1GetDoorLocksStatusResponse>

    // Default body: Response.error rejects code 0 and throws IllegalArgumentException
    suspend fun getEngineStatus(
        traceId: String? = null,
        vin: String = getCcDependencies().selectedVin,
    ): Response<V1GetEngineStatusResponse> = Response.error(0, "".toResponseBody())

    /**
     * Unlike getEngineStatus above, this method and all that follow have no body, so every
     * implementation must define them.
     */
    suspend fun getBulbsStatus(
        traceId: String? = null,
        vin: String = getCcDependencies().selectedVin,
    ): Response<V1GetBulbStatusResponse>

    suspend fun getTrunkOpenStatus(
        traceId: String? = null,
        vin: String = getCcDependencies().selectedVin,
    ): Response<V1GetTrunkOpenStatusResponse>

    suspend fun getEngineHoodStatus(
        traceId: String? = null,
        vin: String = getCcDependencies().selectedVin,
    ): Response<V1GetEngineHoodStatusResponse>

    /**
     * traceId defaults to null when omitted, so callers that want a trace id sent must pass it.
     */
    suspend fun getCentralLockingStatus(
        traceId: String? = null,
        vin: String = getCcDependencies().selectedVin,
    ): Response<V1GetCentralLockingStatusResponse>

    suspend fun getChargeLidStatus(
        traceId: String? = null,
        vin: String = getCcDependencies().selectedVin,
    ): Response<V1GetChargeLidStatusResponse>

    suspend fun getDoorsState(
        traceId: String? = null,
        vin: String = getCcDependencies().selectedVin,
    ): Response<V1GetDoorsStateResponse>

    suspend fun getUsageMode(
        traceId: String? = null,
        vin: String = getCcDependencies().selectedVin,
    ): Response<V1GetUsageModeResponse>

    suspend fun getTyresStatus(
        traceId: String? = null,
        vin: String = getCcDependencies().selectedVin,
    ): Response<V1GetTyresStatusResponse>

    suspend fun getChargerStatus(
        traceId: String? = null,
        vin: String = getCcDependencies().selectedVin,
    ): Response<V1GetChargerStatusResponse>

    suspend fun getPreClimateActive(
        traceId: String? = null,
        vin: String = getCcDependencies().selectedVin,
    ): Response<V1GetPreClimateActiveResponse>

    /**
     * This is the only call here whose response type comes from the shared eu.normelio.model
     * package rather than the vehicleshadow V1 model classes.
     */
    suspend fun getAll(
        traceId: String? = null,
        vin: String = getCcDependencies().selectedVin,
    ): Response<VehicleShadowResponse>

    /**
     * Takes the same two parameters with the same defaults as every other call, so adding a new
     * status call means repeating this pattern.
     */
    suspend fun getServiceMaintenanceData(
        traceId: String? = null,
        vin: String = getCcDependencies().selectedVin,
    ): Response<V1GetServiceMaintenanceDataResponse>
}
