package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin name isTermsAndConditionsAccepted differs from the termsAndConditionsAreAccepted name
 * in SerializedName.
 */
data class GetBorrowerStatusResponse(
    val profileStatus: CustomerServiceProfileStatus,
    @SerializedName("termsAndConditionsAreAccepted")
    val isTermsAndConditionsAccepted: Boolean,
    val ixsafenStatus: CustomerServiceIxsafenStatus,
    val paymentMethodStatus: CustomerServicePaymentMethodStatus,
    val isProvisioningMade: Boolean,
)
