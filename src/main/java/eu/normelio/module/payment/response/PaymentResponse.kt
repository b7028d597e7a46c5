/*
 * Response envelope holding a trace id, status, message and nullable result.
 */
package eu.normelio.module.payment.response

data class PaymentResponse(
    val traceId: String?,
    val status: Int?,
    val message: String?,
    val result: PaymentResponseResult?
)
