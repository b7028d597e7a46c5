/*
 * Holds one stored payment method with both card fields and bank-account fields such as iban.
 * Every property is nullable, so absent entries map to null. Keep stops shrinking tools from
 * removing or renaming the class and its members.
 */
package eu.normelio.module.payment.response

import androidx.annotation.Keep

@Keep
data class PaymentMethodData(val id: Int?,
                             val cardNo: String?,
                             val expirationMonth: Int?,
                             val expirationYear: Int?,
                             val cardHolder: String?,
                             val cardMethodName: String?,
                             val registrationNo: String?,
                             val iban: String?,
                             val bankName: String?,
                             val defaultFlag: String?,
                             val createTime: Long?,
                             val cardType: String?,
                             val cardSubType: String?
                             )
