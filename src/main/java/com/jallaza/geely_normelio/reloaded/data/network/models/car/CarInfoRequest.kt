/*
 * Request body that carries only a VIN, under the JSON key vin.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.car

import com.google.gson.annotations.SerializedName

data class CarInfoRequest(
    @SerializedName("vin")
    val vin: String
)
