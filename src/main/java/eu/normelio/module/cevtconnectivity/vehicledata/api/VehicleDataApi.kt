/*
 * Declares a Retrofit GET that fetches one vehicle's data record by VIN, sending a requester
 * header and an optional trace header.
 */
package eu.normelio.module.cevtconnectivity.vehicledata.api

import eu.normelio.model.connectivity.vehicledata.RecordResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface VehicleDataApi {

    /**
     * Retrofit leaves out a header whose value is null, so the trace header is sent only when a
     * trace id is given.
     */
    @GET("/api/v1/vds/vehicles/{vin}/data/record")
    suspend fun getVehicleRecord(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Header(header_requesterId) requesterId: String,
        @Path(path_vin) vin: String,
    ): Response<RecordResponse>

    companion object {
        const val path_vin = "vin"

        const val header_requesterId = "requesterId"
    }
}
