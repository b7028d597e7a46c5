/*
 * Response to a membership cancellation, carrying only a nullable guid.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.membership

import com.google.gson.annotations.SerializedName

data class CancelMembershipResponse (
    @SerializedName("guid")
    val guid: String?,
)
