package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

import serialization.RemoteName

/**
 * The provisioning time stays a raw string, not a parsed timestamp; it is never null.
 */
data class FinishBorrowerSetupResponse(
    @RemoteName("provisionedAtUtc") val provisionedAtUtc: String
)
