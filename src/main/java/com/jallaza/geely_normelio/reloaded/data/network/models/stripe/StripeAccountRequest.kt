/*
 * Carries one market code, which Gson serializes under the marketCode key.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.stripe

import com.google.gson.annotations.SerializedName

data class StripeAccountRequest(
	@SerializedName("marketCode") val marketCode: String
)
