/*
 * Reply to a save request. obj holds a list of AgreementObject entries, and code and msg carry the
 * status string and message.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.agreement

import com.google.gson.annotations.SerializedName

data class SaveAgreementResponse(
    @SerializedName("msg")
    val message: String,
    @SerializedName("obj")
    val obj: List<AgreementObject>,
    @SerializedName("code")
    val code: String
)
