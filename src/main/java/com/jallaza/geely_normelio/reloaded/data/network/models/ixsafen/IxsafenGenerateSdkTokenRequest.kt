/*
 * Request for an SDK token for one applicantId, with sandbox off by default.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen

data class IxsafenGenerateSdkTokenRequest(
    val applicantId: String,
    val isSandbox: Boolean = false,
)
