/*
 * One entry in SaveAgreementResponse's obj list, pairing a code with a contract id.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.agreement

import com.google.gson.annotations.SerializedName

data class AgreementObject(
    @SerializedName("code")
    val code: String,
    @SerializedName("contractId")
    val contractId: String
)
