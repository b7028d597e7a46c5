/*
 * Wraps a list of PaymentBean records; obj may be null as well as empty.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.payment

data class CardInfoResult(
    val obj: List<PaymentBean>?
)
