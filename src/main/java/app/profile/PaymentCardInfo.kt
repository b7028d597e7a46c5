/*
 * Wraps the list of payment cards as a single object.
 */
package app.profile

data class PaymentCardInfo(val cards: List<PaymentCardData>)
