/*
 * Lists payment statuses; Moshi maps each constant to its @Json string, and value holds that same
 * string.
 */
package eu.normelio.model.connectivity.carsharing

import com.squareup.moshi.Json

enum class PaymentStatusEnum(val value: String) {

    @Json(name = "PAYMENT_UNKNOWN") UNKNOWN("PAYMENT_UNKNOWN"),
    @Json(name = "PAYMENT_SUCCESS") SUCCESS("PAYMENT_SUCCESS"),
    @Json(name = "PAYMENT_FAILURE") FAILURE("PAYMENT_FAILURE"),
}
