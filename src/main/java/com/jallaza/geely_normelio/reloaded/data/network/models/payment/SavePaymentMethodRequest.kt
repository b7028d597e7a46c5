/*
 * Request body for saving a card by payment token, with a return URL.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.payment

data class SavePaymentMethodRequest (
    val cardType: String,
    val marketCode: String,
    val defaultFlag: String,
    val paymentToken: String,
    val returnUrl: String
)
