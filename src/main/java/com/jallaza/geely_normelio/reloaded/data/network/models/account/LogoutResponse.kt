/*
 * Holds a logout reply: Gson reads status as a JSON number into an Int, and message and result as
 * strings.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.account

import com.google.gson.annotations.SerializedName

data class LogoutResponse(
        @SerializedName("status")
        val status: Int,

        @SerializedName("message")
        val message: String,

        @SerializedName("result")
        val result: String
)
