package eu.normelio.module.cevtconnectivity.userlifecycle.api

import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Path as s_2

import eu.normelio.model.connectivity.userlifecycle.ActiveVehiclesByUserResponse
import eu.normelio.model.connectivity.userlifecycle.UserDetailsResponse

import retrofit2.Response

interface UserLifecycleApi {

    /**
     * The {user_id} placeholder is bound through path_userId, so renaming either one means keeping
     * them equal.
     */
    @f_2("/user-lifecycle/api/provisioning/v1/users/{user_id}/activevehicles")
    suspend fun getActiveVehiclesByUser(
        @i_2("X-B3-TraceId") customTraceId: String? = null,
        @s_2(UserLifecycleApi.path_userId) userId: String,
    ): Response<ActiveVehiclesByUserResponse>

    /**
     * Here the placeholder is externalId, yet it is filled from the same userId argument.
     */
    @f_2("user-lifecycle/api/vehicle/v1/users/{externalId}")
    suspend fun getUserDetails(
        @i_2("X-B3-TraceId") customTraceId: String? = null,
        @s_2("externalId") userId: String,
    ): Response<UserDetailsResponse>

    companion object {
        const val base = "/user-lifecycle/api/provisioning/v1"
        const val path_userId = "user_id"
    }
}
