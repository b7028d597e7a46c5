/*
 * Carries the outcome of a payment authorization, with both fields optional.
 */
package eu.normelio.model.connectivity.carsharing

data class PaymentAuthorizationResponse(
    val paymentAuthorizationId: String?,
    val thirdPartyAuthorizationUrl: String?
)
