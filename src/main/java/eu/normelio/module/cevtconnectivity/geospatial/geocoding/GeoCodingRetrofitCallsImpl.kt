/*
 * Implements the geocoding calls by forwarding each argument unchanged to the Retrofit interface,
 * which it fetches from GeoCodingApiProvider.
 */
package eu.normelio.module.cevtconnectivity.geospatial.geocoding

import retrofit2.Response

class GeoCodingRetrofitCallsImpl : GeoCodingRetrofitCalls {

    override suspend fun fetchAddressFromPosition(
        customTraceId: String?,
        latitude: Double,
        longitude: Double
    ): Response<GeoCodingAddress> {
        return api.fetchAddressFromPosition(customTraceId, latitude, longitude)
    }

    override suspend fun fetchPositionFromAddress(
        customTraceId: String?,
        address: String
    ): Response<GeoCodingPosition> {
        return api.fetchPositionFromAddress(customTraceId, address)
    }

    /**
     * Read from the provider on every access rather than stored in this instance.
     */
    val api: GeoCodingApi
        get() = GeoCodingApiProvider.api
}
