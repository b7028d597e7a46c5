/*
 * Pairs a rating type with its rating, both held as plain strings.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.account

data class CustomerRatings (
	val type: String,
	val rating: String
)
