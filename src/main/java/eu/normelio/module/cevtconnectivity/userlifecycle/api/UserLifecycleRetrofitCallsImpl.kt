/*
 * Implements the calls by reading the customer id from a lazily created UserProfileStore. It
 * forwards that id and the trace id to the UserLifecycleApi held by UserLifecycleApiProvider.
 */
package eu.normelio.module.cevtconnectivity.userlifecycle.api

import com.normelio.app.crisp.data.user.UserProfileStore

import eu.normelio.model.connectivity.userlifecycle.ActiveVehiclesByUserResponse
import eu.normelio.model.connectivity.userlifecycle.UserDetailsResponse

import retrofit2.Response

class UserLifecycleRetrofitCallsImpl : UserLifecycleRetrofitCalls {
    private val userProfileStore: UserProfileStore by lazy { UserProfileStore() }

    override suspend fun getActiveVehicleByUser(
        traceId: String?,
    ): Response<ActiveVehiclesByUserResponse> {
        // A null customer id becomes an empty string, so the request still goes out with an empty
        // user path segment.
        return api.getActiveVehiclesByUser(traceId, userProfileStore.customerId.orEmpty())
    }

    override suspend fun getUserDetails(traceId: String?): Response<UserDetailsResponse> {
        return api.getUserDetails(traceId, userProfileStore.customerId.orEmpty())
    }

    /**
     * Read from the provider on every access instead of being cached in this class.
     */
    val api: UserLifecycleApi get() = UserLifecycleApiProvider.api
}
