/*
 * Holds payment card details; Moshi fills lastDigits from the JSON key last4Digits.
 */
package eu.normelio.model.connectivity.carsharing

import com.squareup.moshi.Json

data class PaymentCard(
    val cardHolder: String?,
    @param:Json(name = "last4Digits") val lastDigits: String?,
    val expirationMonth: String?,
    val expirationYear: String?
)
