package com.jallaza.geely_normelio.reloaded.data.network.models.agreement

import serialization.RemoteName

/**
 * obj is a list here, unlike the single object in AgreementResponse.
 */
data class SaveAgreementResponse(
    @RemoteName("msg")
    val message: String,
    @RemoteName("obj")
    val obj: List<AgreementObject>,
    @RemoteName("code")
    val code: String
)
