/*
 * Declares the Retrofit GET that looks up one vehicle in the lifecycle service, with requester and
 * optional trace headers.
 */
package eu.normelio.module.cevtconnectivity.vehiclelifecycle.api

import eu.normelio.model.connectivity.vehiclelifecycle.GetVehicleResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface VehicleLifecycleApi {

    /**
     * key goes into the query and defaults to VIN, so for vin ABC the request is
     * /api/v1/vls/vehicles/ABC?key=VIN.
     */
    @GET("/api/v1/vls/vehicles/{vin}")
    suspend fun getVehicleRecord(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Header(header_requesterId) requesterId: String,
        @Path(path_vin) vin: String,
        @Query(path_key) key: String = "VIN"
    ): Response<GetVehicleResponse>

    companion object {
        const val path_vin = "vin"
        const val path_key = "key"

        const val header_requesterId = "requesterId"
    }
}
