package payment

import app.mypages.coroutines.DataState
import eu.normelio.module.payment.response.PaymentMethodData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** The payment methods that the delegate loaded, resumed as Success. */
internal class PaymentMethodsCallback(
    private val continuation: Continuation<DataState<List<PaymentMethodData>>>
) : (List<PaymentMethodData>) -> Unit {
    override fun invoke(methods: List<PaymentMethodData>) = continuation.resume(DataState.Success(methods))
}

/** The delegate could not load the payment methods: resumed as Error. */
internal class PaymentMethodsErrorCallback(
    private val continuation: Continuation<DataState<List<PaymentMethodData>>>
) : () -> Unit {
    override fun invoke() = continuation.resume(DataState.Error())
}
