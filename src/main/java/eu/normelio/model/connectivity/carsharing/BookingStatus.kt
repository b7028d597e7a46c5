/*
 * Lists every state a booking can report, with separate cancellation reasons and two ways a
 * booking becomes active. Moshi's Json annotation maps each constant to a JSON string equal to its
 * name, and value exposes the same string.
 */
package eu.normelio.model.connectivity.carsharing

import com.squareup.moshi.Json as JsonName

enum class BookingStatus(val value: String) {
    /**
     * Renaming a constant leaves its JSON form unchanged as long as its annotation and value stay
     * the same.
     */
    @JsonName(name = "REQUESTED")
    REQUESTED("REQUESTED"),

    @JsonName(name = "REJECTED")
    REJECTED("REJECTED"),

    @JsonName(name = "ACCEPTED")
    ACCEPTED("ACCEPTED"),

    @JsonName(name = "CANCELLED_BY_BORROWER")
    CANCELLED_BY_BORROWER("CANCELLED_BY_BORROWER"),

    @JsonName(name = "CANCELLED_BY_LENDER")
    CANCELLED_BY_LENDER("CANCELLED_BY_LENDER"),

    @JsonName(name = "CANCELLED_BY_EC")
    CANCELLED_BY_EC("CANCELLED_BY_EC"),

    @JsonName(name = "CANCELLED_BY_ERROR")
    CANCELLED_BY_ERROR("CANCELLED_BY_ERROR"),

    @JsonName(name = "CANCELLED_BY_PSP")
    CANCELLED_BY_PSP("CANCELLED_BY_PSP"),

    @JsonName(name = "CANCELLED_BY_TIMEOUT")
    CANCELLED_BY_TIMEOUT("CANCELLED_BY_TIMEOUT"),

    @JsonName(name = "ACTIVE_BY_START")
    ACTIVE_BY_START("ACTIVE_BY_START"),

    @JsonName(name = "ACTIVE_BY_BORROWER")
    ACTIVE_BY_BORROWER("ACTIVE_BY_BORROWER"),

    @JsonName(name = "CLOSED")
    CLOSED("CLOSED"),

    @JsonName(name = "FINISHED")
    FINISHED("FINISHED"),
}
