package com.jallaza.geely_normelio.reloaded.data.network.models.agreement

import serialization.RemoteName

/**
 * Same query fields as AgreementApiRequest, plus email and the consents list.
 */
data class SaveAgreementApiRequest(
    @RemoteName("language")
    val language: String,
    @RemoteName("queryBasedOnFrontend")
    val queryBasedOnFrontend: Boolean,
    @RemoteName("country")
    val country: String,
    @RemoteName("email")
    val email: String,
    @RemoteName("consents")
    val consents: List<Consent>
)
