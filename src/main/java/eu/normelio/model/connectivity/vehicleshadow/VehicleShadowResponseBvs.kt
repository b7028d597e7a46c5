/*
 * Reports engine, key and usage-mode status, each as an enum whose Moshi @Json names equal its
 * value strings. Usage mode and engine status each carry their own update timestamp, while key
 * status has none.
 */
package eu.normelio.model.connectivity.vehicleshadow

import com.squareup.moshi.Json as JsonName
import java.time.ZonedDateTime

data class VehicleShadowResponseBvs(
    var engineStatus: EngineStatus? = null,
    var keyStatus: KeyStatus? = null,
    var usageMode: UsageMode? = null,
    var usageModeUpdatedAt: ZonedDateTime? = null,
    var engineStatusUpdatedAt: ZonedDateTime? = null
){
    /**
     * NO_ENGINE_INFO is a value that was received, while a null engineStatus means the field was
     * absent or null in the input.
     */
    enum class EngineStatus(val value: String){
        @JsonName(name="ENGINE_OFF")
        ENGINE_OFF("ENGINE_OFF"),
        @JsonName(name="ENGINE_RUNNING")
        ENGINE_RUNNING("ENGINE_RUNNING"),
        @JsonName(name="NO_ENGINE_INFO")
        NO_ENGINE_INFO("NO_ENGINE_INFO")
    }

    /**
     * NO_KEY_INFO likewise differs from a null keyStatus, which results only from a missing or
     * null field.
     */
    enum class KeyStatus(val value: String){
        @JsonName(name="NO_KEY_INSERTED")
        NO_KEY_INSERTED("NO_KEY_INSERTED"),
        @JsonName(name="KEY_INSERTED")
        KEY_INSERTED("KEY_INSERTED"),
        @JsonName(name="NO_KEY_INFO")
        NO_KEY_INFO("NO_KEY_INFO")
    }

    /**
     * parked() counts every mode except DRIVING and USAGE_MODE_UNSPECIFIED as parked, so any
     * constant added here becomes parked unless that when is updated.
     */
    enum class UsageMode(val value: String){
        @JsonName(name="ABANDONED")
        ABANDONED("ABANDONED"),
        @JsonName(name="INACTIVE")
        INACTIVE("INACTIVE"),
        @JsonName(name="CONVENIENCE")
        CONVENIENCE("CONVENIENCE"),
        @JsonName(name="ACTIVE")
        ACTIVE("ACTIVE"),
        @JsonName(name="DRIVING")
        DRIVING("DRIVING"),
        @JsonName(name="CHARGING")
        CHARGING("CHARGING"),
        @JsonName(name="USAGE_MODE_UNSPECIFIED")
        USAGE_MODE_UNSPECIFIED("USAGE_MODE_UNSPECIFIED")
    }
}
