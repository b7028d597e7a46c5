/*
 * Declares Retrofit suspend endpoints for reverse and forward geocoding, each sending an optional
 * trace id as the X-B3-TraceId header and returning the raw Response.
 */
package eu.normelio.module.cevtconnectivity.geospatial.geocoding

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface GeoCodingApi {
    /**
     * Relative path, resolved against the provider's base URL.
     */
    @GET("position")
    suspend fun fetchAddressFromPosition(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Response<GeoCodingAddress>

    @GET("address")
    suspend fun fetchPositionFromAddress(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Query("address") address: String
    ): Response<GeoCodingPosition>
}
