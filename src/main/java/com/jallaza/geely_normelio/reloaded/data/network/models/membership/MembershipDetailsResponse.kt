/*
 * Response holding membership details: several renewal and end dates as unparsed strings, a
 * numeric status, the customer name, the membership label and code, and the vin.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.membership

import com.google.gson.annotations.SerializedName

/**
 * Every property except membershipCode has a default, so Kotlin code can build an instance from
 * membershipCode alone; status then falls back to 0 and each other field to null.
 */
data class MembershipDetailsResponse (
    @SerializedName("shiftStorageServiceRenewalDate")
    val shiftStorageServiceRenewalDate: String? = null,
    @SerializedName("renewalDate")
    val renewalDate: String? = null,
    @SerializedName("endDate")
    val endDate: String? = null,
    @SerializedName("contractEndDate")
    val contractEndDate: String? = null,
    @SerializedName("carePlanRenewalDate")
    val carePlanRenewalDate: String? = null,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("customerName")
    val customerName: String? = null,
    @SerializedName("membership")
    val membership: String? = null,
    @SerializedName("membershipCode")
    val membershipCode: String,
    @SerializedName("vin")
    val vin: String? = null
)
