/*
 * Request for a check on one applicantId; unless overridden, it asks for the three listed reports,
 * with consent true and sandbox false.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen

data class IxsafenCreateCheckRequest(
    val applicantId: String,
    val reportNames: List<String> = listOf(
        "document_with_driving_licence_information",
        "watchlist_standard",
        "facial_similarity_video"
    ),
    val privacyNoticesReadConsent: Boolean = true,
    val isSandbox: Boolean = false,
)
