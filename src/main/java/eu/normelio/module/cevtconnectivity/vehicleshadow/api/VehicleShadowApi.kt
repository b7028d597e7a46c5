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
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface VehicleShadowApi {
    /**
     * Get all sub-states from vehicle shadow for specified VIN.
     *
     * [customTraceId] this trace id will be sent in the X-B3-TraceId header for tracing
     * [vin]           VIN to query for
     *
     * @return Response with body containing [VehicleShadowResponse]
     */
    @GET("/api/v1/vds/vehicles/{$path_vin}/data/shadow")
    suspend fun getAll(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Path(path_vin)
        vin: String
    ): Response<VehicleShadowResponse>

    /**
     * Get central locking status from vehicle shadow for specified VIN.
     *
     * [customTraceId] this trace id will be sent in the X-B3-TraceId header for tracing
     * [vin]           VIN to query for
     *
     * @return Response with body containing [V1GetCentralLockingStatusResponse]
     */
    @GET("/VLS/CentralLockingStatus")
    suspend fun getCentralLockingStatus(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Query("vin")
        vin: String
    ): Response<V1GetCentralLockingStatusResponse>

    /**
     * Get vehicle engine status.
     *
     * [customTraceId]  this trace id will be sent in the X-B3-TraceId header for tracing
     * [vin]            VIN to query for
     *
     * @return Response with body containing [V1GetEngineStatusResponse]
     */
    @GET("/BVS/EngineStatus")
    suspend fun getEngineStatus(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Query("vin")
        vin: String
    ): Response<V1GetEngineStatusResponse>

    /**
     * Get vehicle pre-climate active status.
     *
     * [customTraceId]  this trace id will be sent in the X-B3-TraceId header for tracing
     * [vin]            VIN to query for
     *
     * @return Response with body containing [V1GetPreClimateActiveResponse]
     */
    @GET("/VCS/PreClimateActive")
    suspend fun getPreClimateActive(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Query("vin")
        vin: String
    ): Response<V1GetPreClimateActiveResponse>

    /**
     * Get vehicle charge lid status.
     *
     * [customTraceId]  this trace id will be sent in the X-B3-TraceId header for tracing
     * [vin]           VIN to query for
     *
     * @return Response with body containing [V1GetChargeLidStatusResponse]
     */
    @GET("/VLS/ChargeLidStatus")
    suspend fun getChargeLidStatus(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Query("vin")
        vin: String
    ): Response<V1GetChargeLidStatusResponse>

    /**
     * Get vehicle sunroof open status.
     *
     * [customTraceId]  this trace id will be sent in the X-B3-TraceId header for tracing
     * [vin]           VIN to query for
     *
     * @return Response with body containing [V1GetSunroofOpenStatusResponse]
     */
    @GET("/VLS/SunroofOpenStatus")
    suspend fun getSunRoofOpenStatus(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Query("vin")
        vin: String
    ): Response<V1GetSunroofOpenStatusResponse>

    /**
     * Get vehicle doors state (open/locked/closed...)
     *
     * [customTraceId]  this trace id will be sent in the X-B3-TraceId header for tracing
     * [vin]            VIN to query for
     *
     * @return Response with body containing [V1GetDoorsStateResponse]
     */
    @GET("/VLS/DoorsState")
    suspend fun getDoorsState(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Query("vin")
        vin: String
    ): Response<V1GetDoorsStateResponse>

    /**
     * Get vehicle usage mode
     *
     * [customTraceId]  this trace id will be sent in the X-B3-TraceId header for tracing
     * [vin]            VIN to query for
     *
     * @return Response with body containing [V1GetUsageModeResponse]
     */
    @GET("/BVS/UsageMode")
    suspend fun getUsageMode(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Query("vin")
        vin: String
    ): Response<V1GetUsageModeResponse>

    /**
     * Get vehicle tyres status
     *
     * [customTraceId]  this trace id will be sent in the X-B3-TraceId header for tracing
     * [vin]            VIN to query for
     *
     * @return Response with body containing [V1GetTyresStatusResponse]
     */
    @GET("/VRS/TyresStatus")
    suspend fun getTyresStatus(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Query("vin")
        vin: String
    ): Response<V1GetTyresStatusResponse>

    /**
     * Get vehicle charger status
     *
     * [customTraceId]  this trace id will be sent in the X-B3-TraceId header for tracing
     * [vin]            VIN to query for
     *
     * @return Response with body containing [V1GetChargerStatusResponse]
     */
    @GET("/EVS/ChargerStatus")
    suspend fun getChargerStatus(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Query("vin")
        vin: String
    ): Response<V1GetChargerStatusResponse>

    /**
     * Get vehicle bulbs status
     *
     * [customTraceId]  this trace id will be sent in the X-B3-TraceId header for tracing
     * [vin]            VIN to query for
     *
     * @return Response with body containing [V1GetBulbStatusResponse]
     */
    @GET("/VMS/BulbStatus")
    suspend fun getBulbStatus(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Query("vin")
        vin: String
    ): Response<V1GetBulbStatusResponse>

    /**
     * Get vehicle trunk open status
     *
     * [customTraceId]  this trace id will be sent in the X-B3-TraceId header for tracing
     * [vin]            VIN to query for
     *
     * @return Response with body containing [V1GetTrunkOpenStatusResponse]
     */
    @GET("/VLS/TrunkOpenStatus")
    suspend fun getTrunkOpenStatus(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Query("vin")
        vin: String
    ): Response<V1GetTrunkOpenStatusResponse>

    /**
     * Get vehicle door lock status
     *
     * [customTraceId]  this trace id will be sent in the X-B3-TraceId header for tracing
     * [vin]            VIN to query for
     *
     * @return Response with body containing [V1GetDoorLocksStatusResponse]
     */
    @GET("/VLS/DoorLockStatus")
    suspend fun getDoorLockStatus(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Query("vin")
        vin: String
    ): Response<V1GetDoorLocksStatusResponse>

    /**
     * Get vehicle engine hood status
     *
     * [customTraceId]  this trace id will be sent in the X-B3-TraceId header for tracing
     * [vin]            VIN to query for
     *
     * @return Response with body containing [V1GetEngineHoodStatusResponse]
     */
    @GET("/VLS/EngineHoodStatus")
    suspend fun getEngineHoodStatus(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Query("vin")
        vin: String
    ): Response<V1GetEngineHoodStatusResponse>

    /**
     * Get vehicle tank flap status
     *
     * [customTraceId]  this trace id will be sent in the X-B3-TraceId header for tracing
     * [vin]            VIN to query for
     *
     * @return Response with body containing [V1GetTankFlapStatusResponse]
     */
    @GET("/VLS/TankFlapStatus")
    suspend fun getTankFlapStatus(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Query("vin")
        vin: String
    ): Response<V1GetTankFlapStatusResponse>

    /**
     * Get vehicle service maintenance data
     *
     * [customTraceId]  this trace id will be sent in the X-B3-TraceId header for tracing
     * [vin]            VIN to query for
     *
     * @return Response with body containing [V1GetServiceMaintenanceDataResponse]
     */
    @GET("/VMS/ServiceMaintenanceData")
    suspend fun getServiceMaintenanceData(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Query("vin")
        vin: String
    ): Response<V1GetServiceMaintenanceDataResponse>

    companion object {
        // paths
        internal const val path_vin = "vin"
    }
}
