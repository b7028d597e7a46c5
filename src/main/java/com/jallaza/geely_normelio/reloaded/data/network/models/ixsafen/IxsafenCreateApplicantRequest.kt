/*
 * Holds the fields for creating an applicant; only firstName, lastName and dateOfBirth are
 * non-null.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen

/**
 * Id, market and vin fields default to null, and isSandbox defaults to false.
 */
data class IxsafenCreateApplicantRequest(
    val idNumber: String? = null,
    val idType: String? = null,
    val identityId: String? = null,
    val firstName: String,
    val lastName: String,
    val dateOfBirth: String,
    val email: String?,
    val marketCode: String? = null,
    val vin: String? = null,
    val userType: String?,
    val bfpAddress: BfpAddress?,
    val isSandbox: Boolean = false,
)
