/*
 * Payment outcome: card id, serial number, redirect URL, status, and an Int amount with its
 * currency; all fields are non-null.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.payment

data class ResultObject(
    val bankCardId: Int,
    val serialNo: String,
    val redirectUrl: String,
    val status: String,
    val actualTotalAmount: Int,
    val currency: String
)
