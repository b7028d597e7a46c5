/*
 * Holds the single non-null market code sent in a card info request.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.payment

data class GetCardInfoRequest (
    val marketCode: String
)
