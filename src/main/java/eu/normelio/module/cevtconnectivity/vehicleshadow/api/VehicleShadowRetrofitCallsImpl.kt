/*
 * Implements the vehicle status calls by forwarding each one, with its trace id and VIN unchanged,
 * to the Retrofit service held by VehicleShadowApiProvider. The service's Response is returned as
 * is. The instance keeps no state: getApi looks the service up again on every call, and no
 * response is inspected, retried or mapped. The null trace id and selected-VIN defaults from the
 * interface still apply when a caller leaves them out.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.api

import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponse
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
import retrofit2.Response

/**
 * Overrides all sixteen interface methods, including getEngineStatus, so the interface's throwing
 * default body is never reached through this class.
 */
class VehicleShadowRetrofitCallsImpl : VehicleShadowRetrofitCalls {

    /**
     * Reads VehicleShadowApiProvider.api on every call instead of holding a reference, so a
     * service replaced in the provider is used from the next call on. The method is public, so
     * other code can reach the service directly.
     */
    fun getApi(): VehicleShadowApi = VehicleShadowApiProvider.api

    override suspend fun getTankFlapStatus(
        traceId: String?,
        vin: String
    ): Response<V1GetTankFlapStatusResponse> {
        // Network or body-parsing failures propagate as exceptions from this suspend call; only
        // HTTP error statuses come back inside the Response.
        return getApi().getTankFlapStatus(traceId, vin)
    }

    override suspend fun getSunRoofOpenStatus(
        traceId: String?,
        vin: String
    ): Response<V1GetSunroofOpenStatusResponse> {
        return getApi().getSunRoofOpenStatus(traceId, vin)
    }

    override suspend fun getDoorLockStatus(
        traceId: String?,
        vin: String
    ): Response<V1GetDoorLocksStatusResponse> {
        return getApi().getDoorLockStatus(traceId, vin)
    }

    override suspend fun getEngineStatus(
        traceId: String?,
        vin: String
    ): Response<V1GetEngineStatusResponse> {
        // This body replaces the interface default, so the request goes to the service instead of
        // reaching Response.error.
        return getApi().getEngineStatus(traceId, vin)
    }

    override suspend fun getBulbsStatus(
        traceId: String?,
        vin: String
    ): Response<V1GetBulbStatusResponse> {
        // The interface method is getBulbsStatus but the service method is getBulbStatus, so
        // renaming either side must keep this mapping intact.
        return getApi().getBulbStatus(traceId, vin)
    }

    override suspend fun getTrunkOpenStatus(
        traceId: String?,
        vin: String
    ): Response<V1GetTrunkOpenStatusResponse> {
        return getApi().getTrunkOpenStatus(traceId, vin)
    }

    override suspend fun getEngineHoodStatus(
        traceId: String?,
        vin: String
    ): Response<V1GetEngineHoodStatusResponse> {
        return getApi().getEngineHoodStatus(traceId, vin)
    }

    override suspend fun getCentralLockingStatus(
        traceId: String?,
        vin: String
    ): Response<V1GetCentralLockingStatusResponse> {
        return getApi().getCentralLockingStatus(traceId, vin)
    }

    override suspend fun getChargeLidStatus(
        traceId: String?,
        vin: String
    ): Response<V1GetChargeLidStatusResponse> {
        // The VIN is not validated here; whatever string arrives is the string the service
        // receives.
        return getApi().getChargeLidStatus(traceId, vin)
    }

    override suspend fun getDoorsState(
        traceId: String?,
        vin: String
    ): Response<V1GetDoorsStateResponse> {
        return getApi().getDoorsState(traceId, vin)
    }

    override suspend fun getUsageMode(
        traceId: String?,
        vin: String
    ): Response<V1GetUsageModeResponse> {
        return getApi().getUsageMode(traceId, vin)
    }

    override suspend fun getTyresStatus(
        traceId: String?,
        vin: String
    ): Response<V1GetTyresStatusResponse> {
        return getApi().getTyresStatus(traceId, vin)
    }

    override suspend fun getChargerStatus(
        traceId: String?,
        vin: String
    ): Response<V1GetChargerStatusResponse> {
        // Each override has exactly one service call and no branching, so the result type always
        // matches the service method's declared Response type.
        return getApi().getChargerStatus(traceId, vin)
    }

    override suspend fun getPreClimateActive(
        traceId: String?,
        vin: String
    ): Response<V1GetPreClimateActiveResponse> {
        return getApi().getPreClimateActive(traceId, vin)
    }

    override suspend fun getAll(
        traceId: String?,
        vin: String
    ): Response<VehicleShadowResponse> {
        // The only forward here whose body type is VehicleShadowResponse, so a change to that
        // shared model affects this call alone.
        return getApi().getAll(traceId, vin)
    }

    override suspend fun getServiceMaintenanceData(
        traceId: String?,
        vin: String
    ): Response<V1GetServiceMaintenanceDataResponse> {
        // The trace id is forwarded even when null; this class adds no fallback value for it.
        return getApi().getServiceMaintenanceData(traceId, vin)
    }

}
