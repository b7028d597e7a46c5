/*
 * Either Idle, or Loaded with nullable payment methods and a nullable payout URL.
 */
package payment

import eu.normelio.module.payment.response.PaymentMethodData

sealed class PaymentState {
    object Idle : PaymentState()

    data class Loaded(
        val paymentMethodData: List<PaymentMethodData>?,
        val payoutMethod: String?
    ) : PaymentState()
}
