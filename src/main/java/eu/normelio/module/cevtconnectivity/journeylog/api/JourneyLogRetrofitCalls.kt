/*
 * Wraps JourneyLogApi in Kotlin calls that build the request bodies and fill missing identifiers
 * from getCcDependencies(). Each call returns the raw Retrofit Response unchanged.
 */
package eu.normelio.module.cevtconnectivity.journeylog.api

import eu.normelio.module.cevtconnectivity.getCcDependencies
import eu.normelio.module.cevtconnectivity.journeylog.api.request.V1GetTripDetailsRequest
import eu.normelio.module.cevtconnectivity.journeylog.api.request.V1GetTripsByUserRequest
import eu.normelio.module.cevtconnectivity.journeylog.api.request.V1GetTripsByVehicleRequest
import eu.normelio.module.cevtconnectivity.journeylog.api.request.V1PageRequest
import eu.normelio.module.cevtconnectivity.journeylog.api.response.V1GetTripDetailsResponse
import eu.normelio.module.cevtconnectivity.journeylog.api.response.V1GetTripsByUserResponse
import eu.normelio.module.cevtconnectivity.journeylog.api.response.V1GetTripsByVehicleResponse
import eu.normelio.module.cevtconnectivity.model.retrofit.RawRetrofitCaller

import retrofit2.Response

@Suppress("unused")
class JourneyLogRetrofitCalls : RawRetrofitCaller {
    /**
     * Read through the provider on every access instead of being stored in the instance.
     */
    val api: JourneyLogApi
        get() = eu.normelio.module.cevtconnectivity.journeylog.api.JourneyLogApiProvider.api

    /**
     * When userId is omitted, getCcDependencies() is evaluated on each call, so the value reflects
     * the current dependencies rather than those at construction. The trace id is passed on as the
     * optional header.
     */
    suspend fun getTripDetails(
        tripId: String,
        userId: String = getCcDependencies().userId,
        traceId: String? = null
    ): Response<V1GetTripDetailsResponse> {
        return api.getTripDetails(
            customTraceId = traceId,
            userId = userId,
            request = V1GetTripDetailsRequest(tripId)
        )
    }

    suspend fun getTripsByUser(
        userId: String = getCcDependencies().userId,
        traceId: String? = null
    ): Response<V1GetTripsByUserResponse> {
        // The page request and the second field are fixed at V1PageRequest(0, 20) and null, so
        // callers cannot change them through this method.
        return api.getTripsByUser(
            customTraceId = traceId,
            V1GetTripsByUserRequest(V1PageRequest(0, 20), null, userId)
        )
    }

    /**
     * Defaults to the currently selected vin, which is read on each call just as userId is above.
     */
    suspend fun getTripsByVehicleResponse(
        vin: String = getCcDependencies().selectedVin,
        traceId: String? = null
    ): Response<V1GetTripsByVehicleResponse> {
        // Uses the same fixed paging as getTripsByUser, with the vin carried in the body.
        return api.getTripsByVehicleResponse(
            customTraceId = traceId,
            V1GetTripsByVehicleRequest(V1PageRequest(0, 20), null, vin)
        )
    }
}
