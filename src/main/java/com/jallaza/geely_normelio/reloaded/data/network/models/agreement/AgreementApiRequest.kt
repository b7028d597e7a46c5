package com.jallaza.geely_normelio.reloaded.data.network.models.agreement

import serialization.RemoteName

/**
 * consentNo and consentType default to null, so a query may leave them out and still name language
 * and country.
 */
data class AgreementApiRequest(
    @RemoteName("language")
    val language: String,
    @RemoteName("queryBasedOnFrontend")
    val queryBasedOnFrontend: Boolean,
    @RemoteName("country")
    val country: String,
    @RemoteName("consentNo")
    val consentNo: String? = null,
    @RemoteName("consentType")
    val consentType: String? = null
)
