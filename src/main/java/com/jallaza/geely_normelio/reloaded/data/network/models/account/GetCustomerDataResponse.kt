/*
 * Holds a response that Gson fills from the JSON keys code, msg and obj.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.account

import com.google.gson.annotations.SerializedName

data class GetCustomerDataResponse (
        @SerializedName("code")
        val code: String,

        @SerializedName("msg")
        val message: String,

        @SerializedName("obj")
        val personalInfoObj: PersonalInfoObj
)
