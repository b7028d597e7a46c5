/*
 * Reply to a customer data update: numeric status, message, nested result.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.account

data class UpdateCustomerDataResponse(
    val status: Int,
    val message: String,
    val result: UpdatePersonalInfoResult
)
