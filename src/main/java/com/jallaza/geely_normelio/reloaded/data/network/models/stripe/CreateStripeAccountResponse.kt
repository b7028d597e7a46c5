package com.jallaza.geely_normelio.reloaded.data.network.models.stripe

import xi.c_2

/**
 * The property name creationDate differs from the name createdAtUtc given in its annotation.
 */
data class CreateStripeAccountResponse(
	@c_2("createdAtUtc") val creationDate: String,
)
