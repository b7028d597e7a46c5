/*
 * Builds a log line stating whether payment confirmation succeeded, meaning paymentData was
 * non-null.
 */
package eu.normelio.module.carsharing.features.borrow

private class PaymentConfirmMessage(private val paymentData: CarSharingPaymentData?) : () -> String {
    override fun invoke(): String {
        return "CarSharing Borrow: end confirm payment - successful: ${paymentData != null}"
    }
}
