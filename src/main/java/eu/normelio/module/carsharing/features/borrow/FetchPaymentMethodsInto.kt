/*
 * Suspends while carSharing fetches payment methods, then stores the list in the shared reference
 * so the caller can read it afterward.
 */
package eu.normelio.module.carsharing.features.borrow

import eu.normelio.module.payment.response.PaymentMethodData
import kotlin.jvm.internal.Ref

private suspend fun BorrowFragment.fetchPaymentMethodsInto(paymentMethods: Ref.ObjectRef<List<PaymentMethodData>>) {
    paymentMethods.element = carSharing.fetchPaymentMethods()
}
