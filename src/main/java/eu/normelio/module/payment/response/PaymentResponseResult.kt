/*
 * Result payload with a code and a nullable list of payment methods.
 */
package eu.normelio.module.payment.response

data class PaymentResponseResult(
    val code: String?,
    val obj: List<PaymentMethodData>?
)
