/*
 * Response carrying a numeric status, a message and a Result payload.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.payment

data class UpdateCardPayResponse(
	val status: Int,
	val message: String,
	val result: Result
)
