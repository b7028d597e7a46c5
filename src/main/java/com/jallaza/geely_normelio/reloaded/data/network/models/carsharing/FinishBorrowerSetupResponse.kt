/*
 * Response that holds the provisioning timestamp as an unparsed String from the key
 * provisionedAtUtc.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

import com.google.gson.annotations.SerializedName

data class FinishBorrowerSetupResponse(
    @SerializedName("provisionedAtUtc") val provisionedAtUtc: String
)
