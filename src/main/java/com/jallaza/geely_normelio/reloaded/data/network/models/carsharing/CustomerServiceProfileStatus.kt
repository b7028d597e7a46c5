/*
 * Three profile setup states that Gson decodes from serialized names identical to the constant
 * names.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

import com.google.gson.annotations.SerializedName

enum class CustomerServiceProfileStatus {
    @SerializedName("NOT_STARTED") NOT_STARTED,
    @SerializedName("INIT") INIT,
    @SerializedName("SUCCEED") SUCCEED
}
