/*
 * Holds the charger and power-mode parts of a vehicle shadow response, each defaulting to null
 * when absent.
 */
package eu.normelio.model.connectivity.vehicleshadow

import com.squareup.moshi.Json

data class VehicleShadowResponseEvs(
    var chargerStatusData: ChargerStatusData? = null,
    var powermodeStatus: PowermodeStatus? = null,
) {

    enum class PowermodeStatus constructor(val value: String?) {

        @Json(name = "POWERMODE_STATUS_UNSPECIFIED")
        UNSPECIFIED("POWERMODE_STATUS_UNSPECIFIED"),

        @Json(name = "POWERMODE_STATUS_NORMAL")
        NORMAL("POWERMODE_STATUS_NORMAL"),

        @Json(name = "POWERMODE_STATUS_STANDBY")
        STANDBY("POWERMODE_STATUS_STANDBY"),

        @Json(name = "POWERMODE_STATUS_SLEEP_POLL")
        SLEEP_POLL("POWERMODE_STATUS_SLEEP_POLL"),

        @Json(name = "POWERMODE_STATUS_OFF")
        OFF("POWERMODE_STATUS_OFF");
    }
}
