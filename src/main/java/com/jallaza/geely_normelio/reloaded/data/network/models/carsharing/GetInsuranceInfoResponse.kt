/*
 * Wraps an integer status, a message and a nested Result record.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

data class GetInsuranceInfoResponse(
    val status: Int,
    val message: String,
    val result: Result
)
