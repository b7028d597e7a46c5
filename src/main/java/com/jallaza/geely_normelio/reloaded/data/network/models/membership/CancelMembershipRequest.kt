/*
 * Request body for cancelling a membership, with each property sent under the JSON key named in
 * its SerializedName annotation.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.membership

import com.google.gson.annotations.SerializedName

/**
 * customerId, categorizationId and originatedFrom are non-null and must always be given; the other
 * five fields accept null.
 */
data class CancelMembershipRequest (
    @SerializedName("caseId")
    val caseId: String?,
    @SerializedName("customerId")
    val customerId: String,
    @SerializedName("vin")
    val vin: String?,
    @SerializedName("categorizationId")
    val categorizationId: String,
    @SerializedName("reasons")
    val reasons: String?,
    @SerializedName("originatedFrom")
    val originatedFrom: Int,
    @SerializedName("otherReason")
    val otherReason: String?,
    @SerializedName("reasonValue")
    val reasonValue: Int?,
)
