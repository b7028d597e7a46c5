package com.jallaza.geely_normelio.reloaded.data.network.models.membership

import serialization.RemoteName

/**
 * Only membershipCode lacks a default and must always be supplied; status defaults to 0, and the
 * dates are raw strings defaulting to null.
 */
data class MembershipDetailsResponse (
    @RemoteName("shiftStorageServiceRenewalDate")
    val shiftStorageServiceRenewalDate: String? = null,
    @RemoteName("renewalDate")
    val renewalDate: String? = null,
    @RemoteName("endDate")
    val endDate: String? = null,
    @RemoteName("contractEndDate")
    val contractEndDate: String? = null,
    @RemoteName("carePlanRenewalDate")
    val carePlanRenewalDate: String? = null,
    @RemoteName("status")
    val status: Int = 0,
    @RemoteName("customerName")
    val customerName: String? = null,
    @RemoteName("membership")
    val membership: String? = null,
    @RemoteName("membershipCode")
    val membershipCode: String,
    @RemoteName("vin")
    val vin: String? = null
)
