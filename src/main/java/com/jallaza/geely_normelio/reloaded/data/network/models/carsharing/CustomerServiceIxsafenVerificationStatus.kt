/*
 * Verification states that Gson matches by their serialized names, not by the constant names.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

import com.google.gson.annotations.SerializedName

enum class CustomerServiceIxsafenVerificationStatus {
    @SerializedName("NOT_VERIFIED") NOT_VERIFIED,
    @SerializedName("IN_PROGRESS") IN_PROGRESS,
    /**
     * The JSON value FINISHED_SUCCESSFULLY becomes SUCCEED here, and FINISHED_WITH_ERRORS below
     * becomes FAIL.
     */
    @SerializedName("FINISHED_SUCCESSFULLY") SUCCEED,
    @SerializedName("FINISHED_WITH_ERRORS") FAIL
}
