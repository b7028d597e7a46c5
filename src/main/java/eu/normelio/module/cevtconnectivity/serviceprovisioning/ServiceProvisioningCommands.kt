/*
 * Exposes three service-provisioning requests that each take a CcParameters bundle and pass it to
 * performCallLegacy, together with a suspend lambda that makes the matching
 * ServiceProvisioningRetrofitCalls request. Each lambda forwards the bundle's traceId. The sect
 * and tops calls rely on that class's default user and VIN.
 */
package eu.normelio.module.cevtconnectivity.serviceprovisioning

import eu.normelio.module.cevtconnectivity.getCcDependencies
import eu.normelio.module.cevtconnectivity.model.retrofit.AccessibleRetrofitCaller
import eu.normelio.module.cevtconnectivity.serviceprovisioning.api.ServiceProvisioningRetrofitCalls
import eu.normelio.module.cevtconnectivity.serviceprovisioning.response.SectResponse
import eu.normelio.module.cevtconnectivity.serviceprovisioning.response.SubscriptionResponse
import eu.normelio.module.cevtconnectivity.serviceprovisioning.response.TopsResponse
import eu.normelio.module.cevtconnectivity.util.performCallLegacy
import eu.normelio.module.vehicle.util.CcParameters

class ServiceProvisioningCommands : AccessibleRetrofitCaller {
    /**
     * A new caller per instance; the endpoint interface itself is read from
     * ServiceProvisioningApiProvider each time it is accessed.
     */
    override val retrofit = ServiceProvisioningRetrofitCalls()


    fun getSect(ccParameters: CcParameters<SectResponse, String>) {
        performCallLegacy(ccParameters) {
            retrofit.getSect(
                traceId = ccParameters.traceId
            )
        }
    }

    /**
     * Unlike sect and tops, the profile id comes from getCcDependencies().userId rather than the
     * profile store's customerId.
     */
    fun getSubscription(ccParameters: CcParameters<SubscriptionResponse, String>) {
        performCallLegacy(ccParameters) {
            retrofit.getSubscriptions(
                profileId = getCcDependencies().userId,
                traceId = ccParameters.traceId
            )
        }
    }

    fun getTops(ccParameters: CcParameters<TopsResponse, String>) {
        performCallLegacy(ccParameters) {
            retrofit.getTops(
                traceId = ccParameters.traceId
            )
        }
    }
}
