/*
 * Passes a save-payment-method request straight to the payment API as a suspend function and
 * returns its result.
 */
package app.repository.datasource

import app.network.service.PaymentApi
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.SavePaymentMethodRequest

suspend fun savePaymentMethodSuspend(
    paymentApi: PaymentApi,
    request: SavePaymentMethodRequest
) = paymentApi.savePaymentMethod(request)
