/*
 * Stripe account flags plus an overall stage that may be null.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

data class CustomerServiceStripeStatus(
    val hasConnectedAccount: Boolean,
    val hasOnboardingCompleted: Boolean,
    val overall: CustomerServiceOverallStripeStatus?,
)
