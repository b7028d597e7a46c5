/*
 * Declares the user-lifecycle REST endpoints for Retrofit as suspend functions that return the raw
 * Response, so callers read status codes and error bodies themselves. One lists a user's active
 * vehicles and the other fetches user details.
 */
package eu.normelio.module.cevtconnectivity.userlifecycle.api

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

import eu.normelio.model.connectivity.userlifecycle.ActiveVehiclesByUserResponse
import eu.normelio.model.connectivity.userlifecycle.UserDetailsResponse

import retrofit2.Response

interface UserLifecycleApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, while the next
     * endpoint resolves relative to the base URL path. The {user_id} placeholder must match
     * path_userId.
     */
    @GET("/user-lifecycle/api/provisioning/v1/users/{user_id}/activevehicles")
    suspend fun getActiveVehiclesByUser(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path(UserLifecycleApi.path_userId) userId: String,
    ): Response<ActiveVehiclesByUserResponse>

    @GET("user-lifecycle/api/vehicle/v1/users/{externalId}")
    suspend fun getUserDetails(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path("externalId") userId: String,
    ): Response<UserDetailsResponse>

    companion object {
        const val base = "/user-lifecycle/api/provisioning/v1"
        const val path_userId = "user_id"
    }
}
