/*
 * Agreement record that Gson fills from its JSON keys; both the name and the number may be null.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.agreement

import com.google.gson.annotations.SerializedName

data class TcResponseAgreement(
    @SerializedName("agreementName")
    val agreementName: String?,
    @SerializedName("agreementNo")
    val agreementNo: String?
)
