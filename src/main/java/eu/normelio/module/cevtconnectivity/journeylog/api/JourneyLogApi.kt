/*
 * Declares the Retrofit endpoints of the journey-log service as three suspending POSTs. Each takes
 * a request object as its body and an optional X-B3-TraceId header, and returns Retrofit's
 * Response so callers check the status and body themselves instead of catching HTTP errors.
 */
package eu.normelio.module.cevtconnectivity.journeylog.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import eu.normelio.module.cevtconnectivity.journeylog.api.request.V1GetTripDetailsRequest
import eu.normelio.module.cevtconnectivity.journeylog.api.request.V1GetTripsByUserRequest
import eu.normelio.module.cevtconnectivity.journeylog.api.request.V1GetTripsByVehicleRequest
import eu.normelio.module.cevtconnectivity.journeylog.api.response.V1GetTripDetailsResponse
import eu.normelio.module.cevtconnectivity.journeylog.api.response.V1GetTripsByUserResponse
import eu.normelio.module.cevtconnectivity.journeylog.api.response.V1GetTripsByVehicleResponse

import retrofit2.Response

interface JourneyLogApi {

    /**
     * Only this endpoint sends the user id as a header, while the list endpoints carry their
     * identifier inside the body. A null trace id makes Retrofit leave the X-B3-TraceId header out
     * rather than send an empty value.
     */
    @POST("JourneyLogService/GetTripDetails")
    suspend fun getTripDetails(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Header(JourneyLogApi.header_userId) userId: String,
        @Body request: V1GetTripDetailsRequest
    ): Response<V1GetTripDetailsResponse>

    @POST("JourneyLogService/GetTripsByUser")
    suspend fun getTripsByUser(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Body request: V1GetTripsByUserRequest
    ): Response<V1GetTripsByUserResponse>

    @POST("JourneyLogService/GetTripsByVehicle")
    suspend fun getTripsByVehicleResponse(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Body request: V1GetTripsByVehicleRequest
    ): Response<V1GetTripsByVehicleResponse>

    companion object {
        const val header_userId = "userId"
    }
}
