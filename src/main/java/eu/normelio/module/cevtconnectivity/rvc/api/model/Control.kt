/*
 * Honk, flash or both; Moshi writes each constant under its annotated name, same as value.
 */
package eu.normelio.module.cevtconnectivity.rvc.api.model

import com.squareup.moshi.Json as SerializedName

enum class Control(val value: String) {
    @SerializedName(name = "HONK")
    HONK("HONK"),

    @SerializedName(name = "FLASH")
    FLASH("FLASH"),

    @SerializedName(name = "HONK_FLASH")
    HONK_FLASH("HONK_FLASH")
}
