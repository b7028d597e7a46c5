/*
 * Climate levels; each constant's Moshi Json name and value string are the same text.
 */
package eu.normelio.module.cevtconnectivity.rvc.api.model

import com.squareup.moshi.Json as SerializedName

enum class ClimateLevel(val value: String) {
    @SerializedName(name = "LOW")
    LOW("LOW"),

    @SerializedName(name = "MEDIUM")
    MEDIUM("MEDIUM"),

    @SerializedName(name = "HIGH")
    HIGH("HIGH")
}
