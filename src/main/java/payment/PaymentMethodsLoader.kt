/*
 * Wraps the callback-based AppBootstrap.asyncRunner in a suspending call that resumes with a
 * DataState of payment methods.
 */
package payment

import app.core.AppBootstrap
import app.mypages.coroutines.DataState
import eu.normelio.module.payment.response.PaymentMethodData
import kotlin.coroutines.suspendCoroutine

/**
 * When asyncRunner is null, this throws IllegalStateException before any request is made.
 */
internal suspend fun loadPaymentMethods(): DataState<List<PaymentMethodData>> = suspendCoroutine { paymentMethodsContinuation ->
    val taskRunner = AppBootstrap.asyncRunner ?: throw IllegalStateException("CevtLibrary requires CevtStripeDelegate. Set with CevtLibrary.setStripeDelegate(delegate)")

    // Both callbacks share one continuation, so only one of them may resume it.
    taskRunner.executeAsync(
        PaymentMethodsErrorCallback(paymentMethodsContinuation),
        PaymentMethodsCallback(paymentMethodsContinuation)
    )
}
