/*
 * Pairs a link URL with its creation time, kept as strings.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.stripe

data class GetStripeLoginLinkResponse(
    val createdAtUtc: String,
    val url: String
)
