/*
 * Statuses a client may request; ACTIVATED and CANCELLED have no same-named BookingStatus
 * constant, so converting between the two enums by name fails for them.
 */
package eu.normelio.model.connectivity.carsharing

import com.squareup.moshi.Json as JsonName

enum class BookingStatusRequest(val value: String) {
    @JsonName(name = "REQUESTED") REQUESTED("REQUESTED"),
    @JsonName(name = "REJECTED") REJECTED("REJECTED"),
    @JsonName(name = "ACCEPTED") ACCEPTED("ACCEPTED"),
    @JsonName(name = "ACTIVATED") ACTIVATED("ACTIVATED"),
    @JsonName(name = "CANCELLED") CANCELLED("CANCELLED"),
    @JsonName(name = "FINISHED") FINISHED("FINISHED"),
}
