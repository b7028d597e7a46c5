/*
 * Carries only the integer id of a payment instrument for follow-up.
 */
package app.profile

data class SavePaymentMethodFollowupStatus(val paymentInstrumentId: Int)
