/*
 * Request body for saving agreements. It repeats the fetch request's language, country and
 * queryBasedOnFrontend fields, and adds the user's email and a list of Consent entries.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.agreement

import com.google.gson.annotations.SerializedName

data class SaveAgreementApiRequest(
    @SerializedName("language")
    val language: String,
    @SerializedName("queryBasedOnFrontend")
    val queryBasedOnFrontend: Boolean,
    @SerializedName("country")
    val country: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("consents")
    val consents: List<Consent>
)
