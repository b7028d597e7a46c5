/*
 * Response body that holds only a numeric payment instrument id, which is never null here.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.payment

data class SavePaymentMethodFollowupResponse(
    val paymentInstrumentId: Int,
)
