/*
 * Holds one snapshot of a vehicle's service and fluid state: seven nullable status fields, each
 * typed by a nested enum, plus an updatedAt timestamp. Moshi maps each JSON string onto a constant
 * through its @Json name, and the value property gives the same string back to code that works
 * with text. Every field defaults to null, so a missing status stays null rather than becoming
 * UNSPECIFIED. updatedAt parses only if the Moshi instance has a ZonedDateTime adapter registered,
 * because Moshi has none built in.
 */
package eu.normelio.model.connectivity.vehicleshadow

import com.squareup.moshi.Json
import java.time.ZonedDateTime

/**
 * All fields are var, so any holder of this object can change it after parsing. Call copy() first
 * when a separate instance is needed.
 */
data class VehicleStateServiceMaintenance(
    var brakeFluidLevelStatus: BrakeFluidLevelStatus? = null,
    var coolantLevelStatus: CoolantLevelStatus? = null,
    var engineOilLevelStatus: EngineOilLevelStatus? = null,
    var engineOilPressureStatus: EngineOilPressureStatus? = null,
    var serviceWarningStatus: ServiceWarningStatus? = null,
    var serviceWarningTrigger: ServiceWarningTrigger? = null,
    var washerFluidLevelStatus: WasherFluidLevelStatus? = null,
    var updatedAt: ZonedDateTime? = null
) {
    /**
     * In every enum here the Json name equals the value string. Renaming one without the other lets
     * the two strings drift apart.
     */
    enum class BrakeFluidLevelStatus(val value: String) {
        /**
         * Moshi's standard enum adapter rejects any string not listed here. A new status from the
         * source needs a new constant before it can parse.
         */
        @Json(name = "BRAKE_FLUID_LEVEL_UNSPECIFIED") UNSPECIFIED("BRAKE_FLUID_LEVEL_UNSPECIFIED"),
        @Json(name = "BRAKE_FLUID_LEVEL_NORMAL") NORMAL("BRAKE_FLUID_LEVEL_NORMAL"),
        @Json(name = "BRAKE_FLUID_LEVEL_LOW") LOW("BRAKE_FLUID_LEVEL_LOW"),
        @Json(name = "BRAKE_FLUID_LEVEL_VERY_LOW") VERY_LOW("BRAKE_FLUID_LEVEL_VERY_LOW")
    }

    /**
     * Coolant has no LOW step and goes straight from NORMAL to VERY_LOW. Code that compares levels
     * across these enums cannot assume they share the same constants.
     */
    enum class CoolantLevelStatus(val value: String) {
        @Json(name = "COOLANT_LEVEL_UNSPECIFIED") UNSPECIFIED("COOLANT_LEVEL_UNSPECIFIED"),
        @Json(name = "COOLANT_LEVEL_NORMAL") NORMAL("COOLANT_LEVEL_NORMAL"),
        @Json(name = "COOLANT_LEVEL_VERY_LOW") VERY_LOW("COOLANT_LEVEL_VERY_LOW")
    }

    enum class EngineOilLevelStatus(val value: String) {
        @Json(name = "ENGINE_OIL_LEVEL_STATUS_UNSPECIFIED") UNSPECIFIED("ENGINE_OIL_LEVEL_STATUS_UNSPECIFIED"),
        @Json(name = "ENGINE_OIL_LEVEL_STATUS_NORMAL") NORMAL("ENGINE_OIL_LEVEL_STATUS_NORMAL"),
        @Json(name = "ENGINE_OIL_LEVEL_STATUS_LOW") LOW("ENGINE_OIL_LEVEL_STATUS_LOW"),
        @Json(name = "ENGINE_OIL_LEVEL_STATUS_VERY_LOW") VERY_LOW("ENGINE_OIL_LEVEL_STATUS_VERY_LOW"),
        @Json(name = "ENGINE_OIL_LEVEL_STATUS_HIGH") HIGH("ENGINE_OIL_LEVEL_STATUS_HIGH"),
        @Json(name = "ENGINE_OIL_LEVEL_STATUS_VERY_HIGH") VERY_HIGH("ENGINE_OIL_LEVEL_STATUS_VERY_HIGH"),
        /**
         * Ordinal order is not a low-to-high scale here. LOW and VERY_LOW come before HIGH and
         * VERY_HIGH, and OIL_SERVICE names a service need rather than a level.
         */
        @Json(name = "ENGINE_OIL_LEVEL_STATUS_OIL_SERVICE") OIL_SERVICE("ENGINE_OIL_LEVEL_STATUS_OIL_SERVICE")
    }

    enum class EngineOilPressureStatus(val value: String) {
        @Json(name = "ENGINE_OIL_PRESSURE_STATUS_UNSPECIFIED") UNSPECIFIED("ENGINE_OIL_PRESSURE_STATUS_UNSPECIFIED"),
        @Json(name = "ENGINE_OIL_PRESSURE_STATUS_NORMAL") NORMAL("ENGINE_OIL_PRESSURE_STATUS_NORMAL"),
        @Json(name = "ENGINE_OIL_PRESSURE_STATUS_LOW") LOW("ENGINE_OIL_PRESSURE_STATUS_LOW")
    }

    enum class ServiceWarningStatus(val value: String) {
        @Json(name = "SERVICE_WARNING_STATUS_UNSPECIFIED") UNSPECIFIED("SERVICE_WARNING_STATUS_UNSPECIFIED"),
        @Json(name = "SERVICE_WARNING_STATUS_NORMAL") NORMAL("SERVICE_WARNING_STATUS_NORMAL"),
        @Json(name = "SERVICE_WARNING_STATUS_ALMOST_TIME") ALMOST_TIME("SERVICE_WARNING_STATUS_ALMOST_TIME"),
        @Json(name = "SERVICE_WARNING_STATUS_TIME_FOR_SVC") TIME_FOR_SVC("SERVICE_WARNING_STATUS_TIME_FOR_SVC"),
        @Json(name = "SERVICE_WARNING_STATUS_TIME_EXCEEDED") TIME_EXCEEDED("SERVICE_WARNING_STATUS_TIME_EXCEEDED")
    }

    /**
     * Records which kind of limit raised the warning. It is a field separate from
     * serviceWarningStatus, so the two are read apart and either one may be null.
     */
    enum class ServiceWarningTrigger(val value: String) {
        @Json(name = "SERVICE_WARNING_TRIGGER_UNSPECIFIED") UNSPECIFIED("SERVICE_WARNING_TRIGGER_UNSPECIFIED"),
        @Json(name = "SERVICE_WARNING_TRIGGER_CALENDAR_TIME") CALENDAR_TIME("SERVICE_WARNING_TRIGGER_CALENDAR_TIME"),
        @Json(name = "SERVICE_WARNING_TRIGGER_DISTANCE") DISTANCE("SERVICE_WARNING_TRIGGER_DISTANCE"),
        @Json(name = "SERVICE_WARNING_TRIGGER_ENGINE_HOURS") ENGINE_HOURS("SERVICE_WARNING_TRIGGER_ENGINE_HOURS"),
        @Json(name = "SERVICE_WARNING_TRIGGER_ENGINE_REQ") ENGINE_REQ("SERVICE_WARNING_TRIGGER_ENGINE_REQ")
    }

    enum class WasherFluidLevelStatus(val value: String) {
        @Json(name = "WASHER_FLUID_LEVEL_STATUS_UNSPECIFIED") UNSPECIFIED("WASHER_FLUID_LEVEL_STATUS_UNSPECIFIED"),
        @Json(name = "WASHER_FLUID_LEVEL_STATUS_NORMAL") NORMAL("WASHER_FLUID_LEVEL_STATUS_NORMAL"),
        @Json(name = "WASHER_FLUID_LEVEL_STATUS_VERY_LOW") VERY_LOW("WASHER_FLUID_LEVEL_STATUS_VERY_LOW")
    }
}
