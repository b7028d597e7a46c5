/*
 * Describes one payment method as thirteen nullable fields, so any value may be absent.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.payment

data class PaymentBean(
    val id: Int?, val cardNo: String?, val expirationMonth: Int?, val expirationYear: Int?, val cardHolder: String?,
    val cardMethodName: String?, val registrationNo: String?, val defaultFlag: Int?, val createTime: Long?,
    val iban: String?, val bankName: String?, val cardType: String?, val cardSubType: String?
)
