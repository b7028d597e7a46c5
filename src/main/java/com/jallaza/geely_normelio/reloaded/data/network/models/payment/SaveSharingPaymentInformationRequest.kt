/*
 * Request body with language and country, where defaultFlag is an Int rather than a String.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.payment

data class SaveSharingPaymentInformationRequest (
    val language: String,
    val cardType: String,
    val country: String,
    val defaultFlag: Int,
    val paymentToken: String
)
