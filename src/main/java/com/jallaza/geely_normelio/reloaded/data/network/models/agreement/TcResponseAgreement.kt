package com.jallaza.geely_normelio.reloaded.data.network.models.agreement

import serialization.RemoteName

/**
 * Both agreement name and number may be absent from the response.
 */
data class TcResponseAgreement(
    @RemoteName("agreementName")
    val agreementName: String?,
    @RemoteName("agreementNo")
    val agreementNo: String?
)
