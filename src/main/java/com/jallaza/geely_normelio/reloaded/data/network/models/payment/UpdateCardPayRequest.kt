/*
 * Request to update card payment that names a bank card id and nests a PaymentRegistration.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.payment

data class UpdateCardPayRequest (
    val marketCode: String,
    val bankCardId: Int,
    val returnURL: String,
    val paymentRegistration: PaymentRegistration
)
