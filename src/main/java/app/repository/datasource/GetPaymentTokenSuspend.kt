/*
 * Passes a payment-token request straight to the payment API's security-token call as a suspend
 * function.
 */
package app.repository.datasource

import app.network.service.PaymentApi
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.GetPaymentTokenRequest

suspend fun getPaymentTokenSuspend(
    paymentApi: PaymentApi,
    request: GetPaymentTokenRequest
) = paymentApi.getPaymentSecurityToken(request)
