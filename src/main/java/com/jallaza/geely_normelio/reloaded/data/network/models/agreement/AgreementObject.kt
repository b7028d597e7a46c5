package com.jallaza.geely_normelio.reloaded.data.network.models.agreement

import serialization.RemoteName

/**
 * One entry of SaveAgreementResponse.obj; the wire keys match the property names.
 */
data class AgreementObject(
    @RemoteName("code")
    val code: String,
    @RemoteName("contractId")
    val contractId: String
)
