/*
 * Start/stop commands, serialized by Moshi under names equal to their value strings.
 */
package eu.normelio.module.cevtconnectivity.rvc.api.model

import com.squareup.moshi.Json as SerializedName

enum class Command(val value: String) {
    @SerializedName(name = "START")
    START("START"),

    @SerializedName(name = "STOP")
    STOP("STOP")
}
