package com.jallaza.geely_normelio.reloaded.data.network.models.stripe

import xi.c_2

/**
 * The timestamps stay raw strings; expireDate is not parsed or checked here.
 */
data class GetStripeWebFlowLinkResponse(
	@c_2("type")
	val type: String,

	@c_2("createdAtUtc") val creationDate: String,

	@c_2("expiresAtUtc") val expireDate: String,

	@c_2("url") val url: String,
)
