/*
 * Groups a payment method name with its optional card, and every field is nullable.
 */
package eu.normelio.model.connectivity.carsharing

data class PaymentInformation(
    val InstrumentId: String?,
    val paymentMethodName: String?,
    val card: PaymentCard?
)
