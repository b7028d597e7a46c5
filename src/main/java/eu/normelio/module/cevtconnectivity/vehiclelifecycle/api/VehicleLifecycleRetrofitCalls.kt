/*
 * Wraps the lifecycle lookup in a call whose user defaults to ccDependencies.userId.
 */
package eu.normelio.module.cevtconnectivity.vehiclelifecycle.api

import eu.normelio.model.connectivity.vehiclelifecycle.GetVehicleResponse
import eu.normelio.module.cevtconnectivity.ccDependencies
import eu.normelio.module.cevtconnectivity.model.retrofit.RawRetrofitCaller
import retrofit2.Response

interface VehicleLifecycleRetrofitCalls : RawRetrofitCaller {

    /**
     * vin has no default and follows the defaulted userId, so callers that skip userId must pass
     * vin by name.
     */
    suspend fun getVehicleRecord(
        userId: String = ccDependencies.userId,
        vin: String,
        traceId: String? = null
    ): Response<GetVehicleResponse>
}
