/*
 * Heatable positions and the steering wheel, plus ALL; wire names carry underscores that the
 * constant names drop.
 */
package eu.normelio.module.cevtconnectivity.rvc.api.model

import com.squareup.moshi.Json as SerializedName

enum class HeatItems(val value: String) {
    /**
     * The annotation is what maps STEERINGWHEEL to STEERING_WHEEL; without it Moshi would emit the
     * constant name, which lacks the underscore.
     */
    @SerializedName(name = "STEERING_WHEEL")
    STEERINGWHEEL("STEERING_WHEEL"),

    @SerializedName(name = "FRONT_LEFT")
    FRONTLEFT("FRONT_LEFT"),

    @SerializedName(name = "FRONT_RIGHT")
    FRONTRIGHT("FRONT_RIGHT"),

    @SerializedName(name = "MIDDLE_LEFT")
    MIDDLELEFT("MIDDLE_LEFT"),

    @SerializedName(name = "MIDDLE_MIDDLE")
    MIDDLEMIDDLE("MIDDLE_MIDDLE"),

    @SerializedName(name = "MIDDLE_RIGHT")
    MIDDLERIGHT("MIDDLE_RIGHT"),

    @SerializedName(name = "BACK_LEFT")
    BACKLEFT("BACK_LEFT"),

    @SerializedName(name = "BACK_RIGHT")
    BACKRIGHT("BACK_RIGHT"),

    @SerializedName(name = "ALL")
    ALL("ALL")
}
