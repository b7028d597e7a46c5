/*
 * Carries the single profile identifier used when requesting a subscription.
 */
package eu.normelio.module.cevtconnectivity.serviceprovisioning.requests

data class GetSubscriptionRequest(
        val profileId: String
)
