/*
 * Contract between the commands and the Retrofit API, mirroring its two endpoints; customTraceId
 * defaults to null, which implementations inherit because overrides cannot redeclare defaults.
 */
package eu.normelio.module.cevtconnectivity.geospatial.geocoding

import eu.normelio.module.cevtconnectivity.model.retrofit.RawRetrofitCaller

import retrofit2.Response

interface GeoCodingRetrofitCalls : RawRetrofitCaller {
    suspend fun fetchAddressFromPosition(
        customTraceId: String? = null,
        latitude: Double,
        longitude: Double
    ): Response<GeoCodingAddress>

    suspend fun fetchPositionFromAddress(
        customTraceId: String? = null,
        address: String
    ): Response<GeoCodingPosition>
}
