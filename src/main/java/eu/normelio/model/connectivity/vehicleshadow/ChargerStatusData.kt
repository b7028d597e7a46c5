/*
 * Models a charger's connection status and charge state, with the time they were updated. Every
 * field is mutable and nullable. The two nested enums give each constant a Moshi @Json name equal
 * to its value string, so the same text is used to read and write JSON. With Moshi's standard enum
 * adapter, a string outside these lists fails to decode instead of becoming null.
 */
package eu.normelio.model.connectivity.vehicleshadow

import com.squareup.moshi.Json as JsonName
import java.time.ZonedDateTime

/**
 * All parameters default to null, so input missing any key still builds an object, and a
 * no-argument constructor exists on the JVM.
 */
data class ChargerStatusData(
    var chargerConnectionStatus: ChargerConnectionStatus? = null,
    var chargerState: ChargerState? = null,
    var updatedAt: ZonedDateTime? = null
) {
    enum class ChargerConnectionStatus(val value: String) {
        @JsonName(name = "CHARGER_CONNECTION_UNSPECIFIED")
        UNSPECIFIED("CHARGER_CONNECTION_UNSPECIFIED"),
        @JsonName(name = "CHARGER_CONNECTION_DISCONNECTED")
        DISCONNECTED("CHARGER_CONNECTION_DISCONNECTED"),
        @JsonName(name = "CHARGER_CONNECTION_CONNECTED_WITHOUT_POWER")
        CONNECTED_WITH_OUTPOWER("CHARGER_CONNECTION_CONNECTED_WITHOUT_POWER"),
        @JsonName(name = "CHARGER_CONNECTION_POWER_AVAILABLE_BUT_NOT_ACTIVATED")
        POWER_AVAILABLE_BUT_NOT_ACTIVATED("CHARGER_CONNECTION_POWER_AVAILABLE_BUT_NOT_ACTIVATED"),
        @JsonName(name = "CHARGER_CONNECTION_CONNECTED_WITH_POWER")
        CONNECTED_WITH_POWER("CHARGER_CONNECTION_CONNECTED_WITH_POWER"),
        @JsonName(name = "CHARGER_CONNECTION_INIT")
        INIT("CHARGER_CONNECTION_INIT"),
        @JsonName(name = "CHARGER_CONNECTION_FAULT")
        FAULT("CHARGER_CONNECTION_FAULT")
    }
    enum class ChargerState(val value: String) {
        @JsonName(name = "CHARGER_STATE_UNSPECIFIED")
        UNSPECIFIED("CHARGER_STATE_UNSPECIFIED"),
        @JsonName(name = "CHARGER_STATE_IDLE")
        IDLE("CHARGER_STATE_IDLE"),
        @JsonName(name = "CHARGER_STATE_PRE_STRT")
        PRE_STRT("CHARGER_STATE_PRE_STRT"),
        @JsonName(name = "CHARGER_STATE_CHARGN")
        CHARGN("CHARGER_STATE_CHARGN"),
        @JsonName(name = "CHARGER_STATE_ALRM")
        ALRM("CHARGER_STATE_ALRM"),
        @JsonName(name = "CHARGER_STATE_SRV")
        SRV("CHARGER_STATE_SRV"),
        @JsonName(name = "CHARGER_STATE_DIAG")
        DIAG("CHARGER_STATE_DIAG"),
        @JsonName(name = "CHARGER_STATE_BOOT")
        BOOT("CHARGER_STATE_BOOT"),
        @JsonName(name = "CHARGER_STATE_RSTRT")
        RSTRT("CHARGER_STATE_RSTRT"),
    }
}
