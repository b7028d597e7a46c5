/*
 * Same shape as GetCardInfoRequest: one non-null market code string.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.payment

data class GetPaymentTokenRequest (
    val marketCode: String
)
