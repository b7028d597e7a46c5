/*
 * Schedule day values: the seven weekdays plus ONCE and ALL, each mapped by Moshi to an identical
 * wire string.
 */
package eu.normelio.module.cevtconnectivity.rvc.api.model

import com.squareup.moshi.Json as SerializedName

/**
 * The enum enforces no exclusivity: a list may hold ONCE, ALL and single days together.
 */
enum class Dayofweek(val value: String) {
    @SerializedName(name = "ONCE")
    ONCE("ONCE"),

    @SerializedName(name = "MONDAY")
    MONDAY("MONDAY"),

    @SerializedName(name = "TUESDAY")
    TUESDAY("TUESDAY"),

    @SerializedName(name = "WEDNESDAY")
    WEDNESDAY("WEDNESDAY"),

    @SerializedName(name = "THURSDAY")
    THURSDAY("THURSDAY"),

    @SerializedName(name = "FRIDAY")
    FRIDAY("FRIDAY"),

    @SerializedName(name = "SATURDAY")
    SATURDAY("SATURDAY"),

    @SerializedName(name = "SUNDAY")
    SUNDAY("SUNDAY"),

    @SerializedName(name = "ALL")
    ALL("ALL")
}
