/*
 * Describes a web-flow link with type, URL, creation and expiry times; SerializedName renames the
 * two timestamp keys to shorter properties.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.stripe

import com.google.gson.annotations.SerializedName

data class GetStripeWebFlowLinkResponse(
	@SerializedName("type")
	val type: String,

	@SerializedName("createdAtUtc") val creationDate: String,

	@SerializedName("expiresAtUtc") val expireDate: String,

	@SerializedName("url") val url: String,
)
