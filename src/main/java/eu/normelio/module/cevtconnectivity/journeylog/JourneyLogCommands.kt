/*
 * Thin entry point for journey-log trip queries. Each public method hands its CcParameters to
 * performCallLegacy together with a block that calls JourneyLogRetrofitCalls, and forwards the
 * parameters' traceId so the request carries it.
 */
package eu.normelio.module.cevtconnectivity.journeylog

import eu.normelio.module.cevtconnectivity.journeylog.api.JourneyLogApi
import eu.normelio.module.cevtconnectivity.journeylog.api.JourneyLogApiProvider
import eu.normelio.module.cevtconnectivity.journeylog.api.JourneyLogRetrofitCalls
import eu.normelio.module.cevtconnectivity.journeylog.api.response.V1GetTripDetailsResponse
import eu.normelio.module.cevtconnectivity.journeylog.api.response.V1GetTripsByVehicleResponse
import eu.normelio.module.cevtconnectivity.util.performCallLegacy
import eu.normelio.module.vehicle.util.CcParameters

class JourneyLogCommands {
    val retrofit: JourneyLogRetrofitCalls = eu.normelio.module.cevtconnectivity.journeylog.api.JourneyLogRetrofitCalls()

    public val api: JourneyLogApi
        get() = JourneyLogApiProvider.api

    public fun getTripDetails(
        tripId: String,
        ccParameters: CcParameters<V1GetTripDetailsResponse, String>
    ) = performCallLegacy(ccParameters) {
        // userId is omitted here, so JourneyLogRetrofitCalls fills it from getCcDependencies()
        // when the block runs.
        retrofit.getTripDetails(tripId, traceId = ccParameters.traceId)
    }

    public fun getTripsByVehicle(
        vin: String,
        ccParameters: CcParameters<V1GetTripsByVehicleResponse, String>
    ) = performCallLegacy(ccParameters) {
        // traceId goes in positionally as the second parameter, and the vin passed here replaces
        // the selected-vin default.
        retrofit.getTripsByVehicleResponse(vin, ccParameters.traceId)
    }
}
