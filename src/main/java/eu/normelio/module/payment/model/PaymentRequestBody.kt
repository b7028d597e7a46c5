/*
 * Request body for payment calls, carrying only a country string.
 */
package eu.normelio.module.payment.model

data class PaymentRequestBody(val country: String)
