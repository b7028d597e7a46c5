package com.jallaza.geely_normelio.reloaded.data.network.models.agreement

import serialization.RemoteName

/**
 * One item of SaveAgreementApiRequest.consents.
 */
data class Consent(
    @RemoteName("channel")
    val channel: String,
    @RemoteName("language")
    val language: String,
    @RemoteName("code")
    val code: String
)
