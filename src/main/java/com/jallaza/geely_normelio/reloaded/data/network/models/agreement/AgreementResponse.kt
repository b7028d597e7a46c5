package com.jallaza.geely_normelio.reloaded.data.network.models.agreement

import serialization.RemoteName

/**
 * Kotlin names differ from the wire keys: "obj" is result, "code" is status, "msg" is message.
 */
data class AgreementResponse(
    @RemoteName("obj")
    val result: AgreementObj,
    @RemoteName("code")
    val status: String,
    @RemoteName("msg")
    val message: String,
)
