/*
 * Holds a nullable set of service names, which defaults to null.
 */
package eu.normelio.module.cevtconnectivity.serviceprovisioning.response

data class SubscriptionResponse(val services: Set<String>? = null) {
    companion object {
        /**
         * A non-null empty set, unlike the constructor's null default.
         */
        val empty = SubscriptionResponse(emptySet())
    }
}
