/*
 * Response with a numeric status, a message and a result string, none of them nullable.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.payment

data class SaveSharingPaymentInformationResponse(
    val status: Int,
    val message: String,
    val result: String
)
