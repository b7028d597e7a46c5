package eu.normelio.module.cevtconnectivity.geospatial.carlocator

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * API for getting vehicle location
 */
interface CarLocatorApi {

    /**
     * Get vehicle location while driving
     */
    @GET("{vin}/driving")
    suspend fun fetchVehicleLocationWhileDriving(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path("vin") vin: String,
    ): Response<CarLocationDriving>

    /**
     * Get vehicle location while parked
     */
    @GET("{vin}/parked")
    suspend fun fetchVehicleLocationWhileParked(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path("vin") vin: String,
    ): Response<CarLocationParked>
}
