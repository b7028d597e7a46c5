/*
 * Car details that Gson maps from the vin, userAccount and registrationNumber keys; all three are
 * declared as non-nullable Strings.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.car

import com.google.gson.annotations.SerializedName

data class CarInfoObject(
    @SerializedName("vin")
    val vin: String,
    @SerializedName("userAccount")
    val userAccount: String,
    @SerializedName("registrationNumber")
    val registrationNumber: String
)
