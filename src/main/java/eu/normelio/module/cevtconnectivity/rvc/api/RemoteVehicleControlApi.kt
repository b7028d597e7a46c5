/*
 * Declares the HTTP contract for five remote vehicle commands, each a suspend POST to a
 * per-vehicle path under api/v1/rvc. Every method takes the same three routing values plus one
 * request body: an optional trace header, a userId header and a vin path segment. Each returns the
 * raw Retrofit Response wrapping an AckResponse. Retrofit generates the implementation from these
 * annotations when RemoteVehicleApiProvider calls create, and
 * RemoteVehicleControlRetrofitCallsImpl fills in the bodies.
 */
package eu.normelio.module.cevtconnectivity.rvc.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

import eu.normelio.module.cevtconnectivity.rvc.api.request.ClimateControlRequest
import eu.normelio.module.cevtconnectivity.rvc.api.request.EngineControlRequest
import eu.normelio.module.cevtconnectivity.rvc.api.request.HonkFlashRequest
import eu.normelio.module.cevtconnectivity.rvc.api.request.LockRequest
import eu.normelio.module.cevtconnectivity.rvc.api.request.UnlockRequest
import eu.normelio.module.cevtconnectivity.rvc.api.response.AckResponse

import retrofit2.Response

internal interface RemoteVehicleControlApi {

    /**
     * When customTraceId is null, Retrofit leaves the X-B3-TraceId header out of the request. A
     * non-2xx status comes back as a Response with an error body rather than as an exception.
     */
    @POST("api/v1/rvc/vehicles/{vin}/remotecontrol/climate")
    suspend fun sendClimateCommand(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Header(headerKey_userId) userId: String,
        @Path(pathKey_vin) vin: String,
        @Body climateRequest: ClimateControlRequest
    ): Response<AckResponse>

    @POST("api/v1/rvc/vehicles/{vin}/remotecontrol/engine")
    suspend fun sendEngineCommand(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Header(headerKey_userId) userId: String,
        @Path(pathKey_vin) vin: String,
        @Body engineControlRequest: EngineControlRequest
    ): Response<AckResponse>

    /**
     * Unlike the other paths, this one starts with a slash, so Retrofit resolves it from the host
     * root instead of from the base URL's path. With the shown base URL, which has no path, both
     * forms reach the same address.
     */
    @POST("/api/v1/rvc/vehicles/{vin}/remotecontrol/honkflash")
    suspend fun sendHonkFlashCommand(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Header(headerKey_userId) userId: String,
        @Path(pathKey_vin) vin: String,
        @Body honkFlashRequest: HonkFlashRequest
    ): Response<AckResponse>

    @POST("api/v1/rvc/vehicles/{vin}/remotecontrol/doorlock")
    suspend fun sendLockCommand(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Header(headerKey_userId) userId: String,
        @Path(pathKey_vin) vin: String,
        @Body lockRequest: LockRequest
    ): Response<AckResponse>

    @POST("api/v1/rvc/vehicles/{vin}/remotecontrol/doorunlock")
    suspend fun sendUnlockCommand(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Header(headerKey_userId) userId: String,
        @Path(pathKey_vin) vin: String,
        @Body unlockRequest: UnlockRequest,
    ): Response<AckResponse>

    /**
     * These are const vals so that the annotations above can use them as compile-time constants.
     */
    companion object {
        const val headerKey_userId = "userId"
        const val pathKey_vin = "vin"
    }
}
