/*
 * Ventilation positions plus ALL, with no steering wheel entry, unlike the heating enum.
 */
package eu.normelio.module.cevtconnectivity.rvc.api.model

import com.squareup.moshi.Json as SerializedName

enum class VentilationItems(val value: String) {
    /**
     * Annotations supply the underscored wire names, e.g. FRONTLEFT is sent as FRONT_LEFT; the
     * value field holds the same text.
     */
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
