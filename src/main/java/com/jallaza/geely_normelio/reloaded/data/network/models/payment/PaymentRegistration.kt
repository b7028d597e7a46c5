/*
 * Carries one registration id, held as a String even though PaymentBean.id is an Int.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.payment

data class PaymentRegistration(
    val id: String
)
