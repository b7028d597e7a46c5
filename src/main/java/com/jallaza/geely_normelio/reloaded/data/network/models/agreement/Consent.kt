/*
 * One consent item sent in SaveAgreementApiRequest's consents list, identified by its channel,
 * language and code.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.agreement

import com.google.gson.annotations.SerializedName

data class Consent(
    @SerializedName("channel")
    val channel: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("code")
    val code: String
)
