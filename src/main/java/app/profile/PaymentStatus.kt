/*
 * Payment method summary; the enabled count is a nullable string.
 */
package app.profile

data class PaymentStatus(
		val isPaymentMethodEnabled: Boolean,
		val isDefaultPaymentMethodExpired: Boolean,
		val numberOfPaymentMethodEnabled: String?)
