/*
 * Lists the states of a booking extension; Moshi maps each constant to and from the identical JSON
 * string, and value holds that same text.
 */
package eu.normelio.model.connectivity.carsharing

import com.squareup.moshi.Json as JsonName

enum class ExtensionStatus(val value: String) {
    @JsonName(name = "UNKNOWN")
    UNKNOWN("UNKNOWN"),
    @JsonName(name = "REQUESTED")
    REQUESTED("REQUESTED"),
    @JsonName(name = "REJECTED")
    REJECTED("REJECTED"),
    @JsonName(name = "ACCEPTED")
    ACCEPTED("ACCEPTED"),
    @JsonName(name = "CANCELLED")
    CANCELLED("CANCELLED")
}
