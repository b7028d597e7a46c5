package eu.normelio.module.cevtconnectivity.userlifecycle.api

import eu.normelio.model.connectivity.userlifecycle.ActiveVehiclesByUserResponse
import eu.normelio.model.connectivity.userlifecycle.UserDetailsResponse
import eu.normelio.module.cevtconnectivity.model.retrofit.RawRetrofitCaller

import retrofit2.Response

/**
 * Exposes the user-lifecycle calls with only an optional trace id as input, so implementations
 * must supply the user id themselves.
 */
interface UserLifecycleRetrofitCalls : RawRetrofitCaller {
    suspend fun getActiveVehicleByUser(traceId: String? = null): Response<ActiveVehiclesByUserResponse>
    suspend fun getUserDetails(traceId: String? = null): Response<UserDetailsResponse>
}
