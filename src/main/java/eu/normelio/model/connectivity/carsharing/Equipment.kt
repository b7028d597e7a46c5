/*
 * Enumerates vehicle equipment options; Moshi maps each constant to and from the JSON string
 * identical to its name.
 */
package eu.normelio.model.connectivity.carsharing

import com.squareup.moshi.Json as JsonName

enum class Equipment(val value: String) {
    @JsonName(name = "ROOF_RACK")
    ROOF_RACK("ROOF_RACK"),
    @JsonName(name = "TOWBAR")
    TOWBAR("TOWBAR"),
    @JsonName(name = "CHILD_SEAT")
    CHILD_SEAT("CHILD_SEAT")
}
