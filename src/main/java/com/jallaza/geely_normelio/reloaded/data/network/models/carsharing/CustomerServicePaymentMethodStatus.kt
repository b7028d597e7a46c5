/*
 * Payment method flags, where the count of enabled methods arrives as a nullable String.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

data class CustomerServicePaymentMethodStatus(
    val paymentMethodEnabled: Boolean,
    val defaultPaymentMethodExpired: Boolean,
    val numberOfPaymentMethodEnabled: String?
)
