/*
 * Pairs a String code with a non-null ResultObject payload.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.payment

data class Result(
    val code: String,
    val obj: ResultObject
)
