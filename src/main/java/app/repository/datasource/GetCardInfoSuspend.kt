/*
 * Passes a card-information request straight to the payment API as a suspend function.
 */
package app.repository.datasource

import app.network.service.PaymentApi
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.GetCardInfoRequest

suspend fun getCardInfoSuspend(
    paymentApi: PaymentApi,
    request: GetCardInfoRequest
) = paymentApi.getCardInformation(request)
