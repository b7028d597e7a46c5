/*
 * Forwards each call unchanged to the Retrofit-generated CarLocatorApi, passing the trace id and
 * vin in that positional order.
 */
package eu.normelio.module.cevtconnectivity.geospatial.carlocator

import retrofit2.Response

class CarLocatorRetrofitCallsImpl : CarLocatorRetrofitCalls {
    /**
     * The [CarLocatorApiProvider] defined as a part of the module
     */
    val api: CarLocatorApi
        get() = CarLocatorApiProvider.api

    override suspend fun fetchVehicleLocationWhileDriving(
        customTraceId: String?,
        vin: String
    ): Response<CarLocationDriving> {
        // The defaults are inherited from the interface, so callers may omit customTraceId.
        // Retrofit skips a null header, so no trace id is sent.
        return api.fetchVehicleLocationWhileDriving(customTraceId, vin)
    }

    override suspend fun fetchVehicleLocationWhileParked(
        customTraceId: String?,
        vin: String
    ): Response<CarLocationParked> {
        return api.fetchVehicleLocationWhileParked(customTraceId, vin)
    }
}
