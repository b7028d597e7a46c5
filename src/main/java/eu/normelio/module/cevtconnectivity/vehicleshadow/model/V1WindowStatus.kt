package eu.normelio.module.cevtconnectivity.vehicleshadow.model

import com.squareup.moshi.Json as JsonName

/**
 * Window states that Moshi reads and writes under their prefixed JSON names, which match each
 * value string, so OPEN maps to "WINDOW_OPEN".
 */
enum class V1WindowStatus(val value: String) {
    @JsonName(name = "WINDOW_DO_NOT_USE")
    DO_NOT_USE("WINDOW_DO_NOT_USE"),

    @JsonName(name = "WINDOW_OPEN")
    OPEN("WINDOW_OPEN"),

    @JsonName(name = "WINDOW_CLOSED")
    CLOSED("WINDOW_CLOSED"),

    @JsonName(name = "WINDOW_UNKNOWN")
    UNKNOWN("WINDOW_UNKNOWN")
}
