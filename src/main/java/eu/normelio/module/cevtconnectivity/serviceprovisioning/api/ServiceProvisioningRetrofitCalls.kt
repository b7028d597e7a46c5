/*
 * Wraps the ServiceProvisioningApi calls with default arguments, so callers need little beyond a
 * trace id. Sect and tops default the user to the store's customerId, or an empty string when that
 * is null. They default the vehicle to getCcDependencies().selectedVin. These defaults are
 * evaluated on each call.
 */
package eu.normelio.module.cevtconnectivity.serviceprovisioning.api

import com.normelio.app.crisp.data.user.UserProfileStore

import eu.normelio.module.cevtconnectivity.getCcDependencies
import eu.normelio.module.cevtconnectivity.model.retrofit.RawRetrofitCaller
import eu.normelio.module.cevtconnectivity.serviceprovisioning.requests.GetSubscriptionRequest

class ServiceProvisioningRetrofitCalls : RawRetrofitCaller {
    /**
     * Built on first use, so no store exists until a default user id is needed.
     */
    val store: UserProfileStore by lazy { UserProfileStore() }
    /**
     * A getter rather than a stored field, so each access reads the provider's api.
     */
    val api: ServiceProvisioningApi
        get() = ServiceProvisioningApiProvider.api

    suspend fun getSect(
        userId: String = store.customerId.orEmpty(),
        vin: String = getCcDependencies().selectedVin,
        traceId: String? = null,
    ) = api.getSectByVinAndUser(
        customTraceId = traceId,
        vin = vin,
        userId = userId
    )

    suspend fun getSubscriptions(
        profileId: String,
        traceId: String? = null,
    ) = api.getSubscriptions(
        customTraceId = traceId,
        subscriptionRequest = GetSubscriptionRequest(profileId = profileId)
    )

    suspend fun getTops(
        userId: String = store.customerId.orEmpty(),
        vin: String = getCcDependencies().selectedVin,
        traceId: String? = null,
    ) = api.getTopsByVinAndUser(
        customTraceId = traceId,
        vin = vin,
        userId = userId
    )
}
