/*
 * Holds the single non-null token string from the SDK token response.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen

data class IxsafenGenerateSdkTokenResponse(
    val token: String
)
