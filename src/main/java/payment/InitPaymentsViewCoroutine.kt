/*
 * Fetches the payment methods and the car-holder flag concurrently, then fetches the Stripe
 * dashboard URL for car holders only. It sets paymentState to a single PaymentState.Loaded after
 * every awaited call has resumed.
 */
package payment

import app.logging.Logger2
import app.network.ApiResult
import app.mypages.coroutines.DataState
import com.jallaza.geely_normelio.reloaded.presentation.view.payment.PaymentViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Inside coroutineScope, a failure in either async child cancels the other and is rethrown, so
 * paymentState is left unchanged.
 */
internal suspend fun PaymentViewModel.initPaymentsView(): Unit = coroutineScope {
    val paymentMethodsDeferred = async { loadPaymentMethods() }
    val isCarOwnerDeferred = async { checkCarOwner() }

    // A Success with null data becomes an empty list, and any other state becomes null, so an
    // empty load and a failed load stay distinct.
    val paymentMethods = when (val result = paymentMethodsDeferred.await()) {
        is DataState.Success -> result.data ?: emptyList()
        else -> null
    }

    val isCarOwner = isCarOwnerDeferred.await()

    if (isCarOwner) {
        Logger2.logger.log("User is car holder.")

        val stripeDashboardUrlDeferred = async { loadStripeDashboardUrl() }

        // Any non-success result, including null from the error handler, yields an empty string,
        // so payoutMethod is never null for holders.
        val stripeDashboardUrl = when (val result = stripeDashboardUrlDeferred.await()) {
            is ApiResult.ApiResultSuccess -> result.data
            else -> ""  // Handle error cases with default or fallback value
        }

        Logger2.logger.log("Stripe url: $stripeDashboardUrl")
        paymentState.value = PaymentState.Loaded(paymentMethods, stripeDashboardUrl)
    } else {
        Logger2.logger.log("Payment method: $paymentMethods")
        // Non-holders get a null payoutMethod.
        paymentState.value = PaymentState.Loaded(paymentMethods, null)
    }
}
