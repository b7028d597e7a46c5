/*
 * Holds the single non-null id string from the create-applicant response.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen

data class IxsafenCreateApplicantResponse(
    val id: String
)
