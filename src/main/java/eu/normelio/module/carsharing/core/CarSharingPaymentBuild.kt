/*
 * Suspending payment lookups for the selected method and for all methods; either may return null.
 */
package eu.normelio.module.carsharing.core

import eu.normelio.module.payment.response.PaymentMethodData

interface CarSharingPaymentBuild {

    suspend fun fetchSelectedPaymentMethod(): PaymentMethodData?

    suspend fun fetchPaymentMethods(): List<PaymentMethodData>?
}
