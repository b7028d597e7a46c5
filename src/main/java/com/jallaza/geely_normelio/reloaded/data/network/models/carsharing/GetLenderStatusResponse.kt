/*
 * Status record; Gson fills isTermsAndConditionsAccepted from the JSON key
 * termsAndConditionsAreAccepted, and only profileStatus is declared nullable.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

import com.google.gson.annotations.SerializedName

data class GetLenderStatusResponse(
    val profileStatus: CustomerServiceProfileStatus?,
    @SerializedName("termsAndConditionsAreAccepted")
    val isTermsAndConditionsAccepted: Boolean,
    val stripeStatus: CustomerServiceStripeStatus,
    val insuranceInfoStatus: Boolean,
)
