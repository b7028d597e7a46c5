package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

import serialization.RemoteName

/**
 * The Kotlin name isTermsAndConditionsAccepted differs from the termsAndConditionsAreAccepted name
 * in RemoteName.
 */
data class GetBorrowerStatusResponse(
    val profileStatus: CustomerServiceProfileStatus,
    @RemoteName("termsAndConditionsAreAccepted")
    val isTermsAndConditionsAccepted: Boolean,
    val ixsafenStatus: CustomerServiceIxsafenStatus,
    val paymentMethodStatus: CustomerServicePaymentMethodStatus,
    val isProvisioningMade: Boolean,
)
