/*
 * Holds one string, mapped by Gson from the JSON key provisionedAtUtc.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

import com.google.gson.annotations.SerializedName

data class FinishLenderSetupResponse(
    @SerializedName("provisionedAtUtc")
    val provisionedAtUtc: String
)
