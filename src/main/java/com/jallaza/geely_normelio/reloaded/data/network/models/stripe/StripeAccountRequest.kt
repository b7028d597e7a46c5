package com.jallaza.geely_normelio.reloaded.data.network.models.stripe

import xi.c_2

/**
 * Request body that carries only the market code.
 */
data class StripeAccountRequest(
	@c_2("marketCode") val marketCode: String
)
