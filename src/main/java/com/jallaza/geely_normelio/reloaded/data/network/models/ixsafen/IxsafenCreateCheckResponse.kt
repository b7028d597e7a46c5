/*
 * Fields of a created check; checkId, createdAtUtc, status and resultsUri are non-null, and the
 * rest may be null.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen

data class IxsafenCreateCheckResponse(
    val checkId: String,
    val createdAtUtc: String,
    val status: String,
    val redirectUri: String?,
    val result: String?,
    val sandbox: String?,
    val tags: List<String>?,
    val resultsUri: String,
    val formUri: String?,
)
