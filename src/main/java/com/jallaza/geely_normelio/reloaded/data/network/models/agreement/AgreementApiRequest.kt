/*
 * Gson request body for fetching an agreement. It carries language, country and the
 * queryBasedOnFrontend flag, while consentNo and consentType default to null so callers may leave
 * them out.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.agreement

import com.google.gson.annotations.SerializedName

data class AgreementApiRequest(
    @SerializedName("language")
    val language: String,
    @SerializedName("queryBasedOnFrontend")
    val queryBasedOnFrontend: Boolean,
    @SerializedName("country")
    val country: String,
    @SerializedName("consentNo")
    val consentNo: String? = null,
    @SerializedName("consentType")
    val consentType: String? = null
)
