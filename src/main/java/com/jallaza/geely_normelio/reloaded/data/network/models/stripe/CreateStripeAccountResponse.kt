/*
 * Gson's SerializedName reads the createdAtUtc key into the creationDate property.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.stripe

import com.google.gson.annotations.SerializedName

data class CreateStripeAccountResponse(
	@SerializedName("createdAtUtc") val creationDate: String,
)
