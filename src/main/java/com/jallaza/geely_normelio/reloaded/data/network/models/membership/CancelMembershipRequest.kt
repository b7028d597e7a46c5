package com.jallaza.geely_normelio.reloaded.data.network.models.membership

import serialization.RemoteName

/**
 * Only customerId, categorizationId and originatedFrom are non-null; the remaining fields may be
 * sent as null.
 */
data class CancelMembershipRequest (
    @RemoteName("caseId")
    val caseId: String?,
    @RemoteName("customerId")
    val customerId: String,
    @RemoteName("vin")
    val vin: String?,
    @RemoteName("categorizationId")
    val categorizationId: String,
    @RemoteName("reasons")
    val reasons: String?,
    @RemoteName("originatedFrom")
    val originatedFrom: Int,
    @RemoteName("otherReason")
    val otherReason: String?,
    @RemoteName("reasonValue")
    val reasonValue: Int?,
)
