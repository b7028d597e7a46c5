/*
 * Response to saving a card: every field except the 3DS flag may be null, and Gson reads that flag
 * from the JSON key 3DSRequired.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.payment

import com.google.gson.annotations.SerializedName

data class SavePaymentMethodResponse(
    val paymentInstrumentId: Int?,
    val redirectUrl: String?,
    val paymentToken: String?,
    val registrationToken: String?,
    @SerializedName("3DSRequired")
    val is3DSRequired: Boolean,
    )
