package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

import serialization.RemoteName

/**
 * provisionedAtUtc stays a raw string here; nothing in this class parses it.
 */
data class FinishLenderSetupResponse(
    @RemoteName("provisionedAtUtc")
    val provisionedAtUtc: String
)
