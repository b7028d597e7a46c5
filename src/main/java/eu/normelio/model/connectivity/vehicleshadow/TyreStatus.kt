/*
 * Pairs a free-text tyre description with a nullable pressure warning level, whose Moshi @Json
 * names equal the value strings of its constants.
 */
package eu.normelio.model.connectivity.vehicleshadow

import com.squareup.moshi.Json as JsonName

data class TyreStatus(
    var description: String? = null,
    var pressure: Pressure? = null
){
    enum class Pressure(val value: String) {
        @JsonName(name="WARNING_UNSPECIFIED")
        WARNING_UNSPECIFIED("WARNING_UNSPECIFIED"),
        @JsonName(name="LOW")
        LOW("LOW"),
        @JsonName(name="HIGH")
        HIGH("HIGH"),
        @JsonName(name="NO_WARNING")
        NO_WARNING("NO_WARNING")
    }
}
