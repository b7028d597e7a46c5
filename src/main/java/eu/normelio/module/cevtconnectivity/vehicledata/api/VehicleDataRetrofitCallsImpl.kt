/*
 * Implements the vehicle-data call by forwarding it to the Retrofit API held by
 * VehicleDataApiProvider.
 */
package eu.normelio.module.cevtconnectivity.vehicledata.api

import eu.normelio.model.connectivity.vehicledata.RecordResponse
import retrofit2.Response

class VehicleDataRetrofitCallsImpl : VehicleDataRetrofitCalls {

    /**
     * This is a getter, so the provider's api is read on every access rather than stored.
     */
    val api get() = VehicleDataApiProvider.api

    /**
     * Arguments are reordered for the API, and userId becomes the requesterId header.
     */
    override suspend fun getVehicleRecord(userId: String, vin: String, traceId: String?): Response<RecordResponse> =
        api.getVehicleRecord(traceId, userId, vin)
}
