/*
 * Provides a single CarSharingPaymentBuild that turns the callback-based AppBootstrap.asyncRunner
 * into suspend calls. The selected payment method is the first entry of the fetched list.
 */
package eu.normelio.module.carsharing

import app.core.AppBootstrap
import eu.normelio.module.carsharing.core.CarSharingPaymentBuild
import eu.normelio.module.payment.response.PaymentMethodData
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object ReleaseCarSharingPaymentBuild : CarSharingPaymentBuild {

    override suspend fun fetchSelectedPaymentMethod(): PaymentMethodData? =
        fetchPaymentMethods()?.firstOrNull()

    /**
     * A missing asyncRunner throws IllegalStateException to the caller.
     */
    override suspend fun fetchPaymentMethods(): List<PaymentMethodData>? =
        suspendCoroutine { continuation ->
            val taskRunner = AppBootstrap.asyncRunner
                ?: throw IllegalStateException("CevtLibrary requires CevtStripeDelegate. Set with CevtLibrary.setStripeDelegate(delegate)")
            // The first callback resumes with null and the second resumes with its value; only one
            // may fire, because a second resume throws.
            taskRunner.executeAsync(
                { continuation.resume(null) },
                { continuation.resume(it) }
            )
        }
}
