/*
 * Envelope for an agreement fetch, with the JSON keys obj, code and msg renamed to result, status
 * and message.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.agreement

import com.google.gson.annotations.SerializedName

data class AgreementResponse(
    @SerializedName("obj")
    val result: AgreementObj,
    @SerializedName("code")
    val status: String,
    @SerializedName("msg")
    val message: String,
)
