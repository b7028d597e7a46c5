/*
 * Declares the raw car locator calls, one for each CarLocatorApi endpoint, with the trace id
 * optional and first. CarLocatorRetrofitCallsImpl forwards them to Retrofit.
 */
package eu.normelio.module.cevtconnectivity.geospatial.carlocator

import eu.normelio.module.cevtconnectivity.model.retrofit.RawRetrofitCaller
import retrofit2.Response

interface CarLocatorRetrofitCalls : RawRetrofitCaller {

    suspend fun fetchVehicleLocationWhileDriving(
        customTraceId: String? = null,
        vin: String
    ): Response<CarLocationDriving>

    suspend fun fetchVehicleLocationWhileParked(
        customTraceId: String? = null,
        vin: String
    ): Response<CarLocationParked>

}
