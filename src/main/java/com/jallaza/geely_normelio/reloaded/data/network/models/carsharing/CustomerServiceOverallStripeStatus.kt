/*
 * Stripe status stages that Gson decodes through their serialized names.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

import com.google.gson.annotations.SerializedName

enum class CustomerServiceOverallStripeStatus {
    @SerializedName("NOT_STARTED") NOT_STARTED,
    /**
     * The wire value INIT decodes to STARTED, while every other constant matches its JSON name.
     */
    @SerializedName("INIT") STARTED,
    @SerializedName("ONGOING") ONGOING,
    @SerializedName("SUCCEED") SUCCEED,
    @SerializedName("FAIL") FAIL,
    @SerializedName("EXPIRED") EXPIRED,
}
