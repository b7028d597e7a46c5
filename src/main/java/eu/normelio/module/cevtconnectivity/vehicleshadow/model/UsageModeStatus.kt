/*
 * Vehicle usage modes, each pairing a JSON name with a separate readable value.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

import com.squareup.moshi.Json as SerializedName

enum class UsageModeStatus(val value: String) {

    @SerializedName(name = "ABANDONED")
    ABANDONED("Abandoned"),
    @SerializedName(name = "INACTIVE")
    INACTIVE("Inactive"),
    @SerializedName(name = "CONVENIENCE")
    CONVENIENCE("Convenience"),
    @SerializedName(name = "ACTIVE")
    ACTIVE("Active"),
    @SerializedName(name = "DRIVING")
    DRIVING("Driving");
}
