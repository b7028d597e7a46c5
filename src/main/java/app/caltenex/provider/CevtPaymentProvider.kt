/*
 * Fetches saved card information for "SE" on an IO coroutine. It keeps only cards whose method
 * name contains MasterCard or Visa and whose subtype starts with BANKCARDSUBTYPE01, and copies
 * each of them into a PaymentMethodData. paymentUseCase is lateinit, so it must be assigned before
 * executeAsync is called. At most one of the two callbacks runs per call, and it runs on an IO
 * dispatcher thread.
 */
package app.caltenex.provider

import app.core.AsyncRunner
import eu.normelio.module.payment.response.PaymentMethodData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import app.network.ApiResult
import usecase.PaymentUseCase

class CevtPaymentProvider: AsyncRunner {

    lateinit var paymentUseCase: PaymentUseCase

    override fun executeAsync(onFailure: () -> Unit, onResult: (List<PaymentMethodData>) -> Unit) {
        // Each call starts its own coroutine in a fresh scope, so executeAsync returns before the
        // request completes.
        CoroutineScope(Dispatchers.IO).launch {
            val response = paymentUseCase.getCardInfo("SE")
            if (response is ApiResult.Success) {
                // A success whose data or cards is null counts as a failure, and return@launch
                // ends the coroutine so that onResult is not called as well.
                val data = response.data ?.cards ?: run {
                    onFailure()
                    return@launch
                }
                // only Visa and MasterCard bank cards are offered
                val paymentMethodData = data.filter { card ->
                    val name = card.cardMethodName
                    // Both checks are substring and prefix matches, so "Visa Debit" with subtype
                    // "BANKCARDSUBTYPE01X" passes, while a null subtype fails the == true test.
                    name != null && (name.contains("MasterCard") || name.contains("Visa"))
                            && card.cardSubType?.startsWith("BANKCARDSUBTYPE01") == true
                }.map { card ->
                    PaymentMethodData(
                        id = card.id,
                        cardNo = card.cardNo,
                        expirationMonth = card.expirationMonth,
                        expirationYear = card.expirationYear,
                        cardHolder = card.cardHolder,
                        cardMethodName = card.cardMethodName,
                        registrationNo = card.registrationNo,
                        iban = card.iban,
                        bankName = card.bankName,
                        defaultFlag = "${card.defaultFlag}",
                        createTime = card.createTime,
                        cardType = card.cardType,
                        cardSubType = card.cardSubType,
                    )
                }
                // When no card matches, an empty list goes to onResult rather than being treated
                // as a failure.
                onResult(paymentMethodData)
                return@launch
            } else {
                // Any ApiResult other than Success ends up here.
                Logger2.error("Unable to get the payment status")
                onFailure()
            }
        }
    }

}
