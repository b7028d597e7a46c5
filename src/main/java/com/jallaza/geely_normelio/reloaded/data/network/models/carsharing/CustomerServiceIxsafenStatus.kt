/*
 * Pairs a verification status with applicant and check identifiers, both of which may be null.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

data class CustomerServiceIxsafenStatus(
    val ixsafenVerificationStatus: CustomerServiceIxsafenVerificationStatus,
    val applicantId: String?,
    val checkId: String?
)
