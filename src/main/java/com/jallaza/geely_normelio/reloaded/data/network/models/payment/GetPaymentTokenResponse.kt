/*
 * Holds three non-null strings: a security token, a country code and a currency code.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.payment

data class GetPaymentTokenResponse(
    val securityToken: String,
    val countryCode: String,
    val currencyCode: String
)
