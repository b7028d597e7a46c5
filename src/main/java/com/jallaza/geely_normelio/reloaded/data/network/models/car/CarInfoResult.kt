/*
 * Wrapper that Gson fills by mapping the JSON key obj into a CarInfoObject.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.car

import com.google.gson.annotations.SerializedName

data class CarInfoResult(
    @SerializedName("obj")
    val carInfoObject: CarInfoObject
)
