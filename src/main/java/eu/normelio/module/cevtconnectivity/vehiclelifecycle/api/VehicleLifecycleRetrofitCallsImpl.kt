/*
 * Implements the lifecycle call by forwarding it to the Retrofit API from
 * VehicleLifecycleApiProvider.
 */
package eu.normelio.module.cevtconnectivity.vehiclelifecycle.api

import eu.normelio.model.connectivity.vehiclelifecycle.GetVehicleResponse
import retrofit2.Response

class VehicleLifecycleRetrofitCallsImpl : VehicleLifecycleRetrofitCalls {

    /**
     * This is a getter, so the provider's api is read on each access.
     */
    val api get() = VehicleLifecycleApiProvider.api

    /**
     * userId becomes the requesterId header, and key is left at its VIN default.
     */
    override suspend fun getVehicleRecord(userId: String, vin: String, traceId: String?): Response<GetVehicleResponse> =
        api.getVehicleRecord(traceId, userId, vin)
}
