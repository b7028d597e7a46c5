/*
 * Holds one snapshot of a vehicle's body and lock state as read from JSON through Moshi. Each
 * nullable property carries one status, typed by a nested enum whose @Json names map wire strings
 * to constants. Every property is a var defaulting to null, so the class can be built with no
 * arguments and filled in afterwards. The per-door and aggregate lock fields sit side by side, and
 * only the aggregate one has a timestamp.
 */
package eu.normelio.model.connectivity.vehicleshadow

import java.time.ZonedDateTime
import com.squareup.moshi.Json

/**
 * As a data class, equals, hashCode and copy cover every constructor property, doorLocksUpdatedAt
 * included. Because all of them are var, changing one after the object is stored in a hash set or
 * used as a map key changes its hash and the entry can no longer be found.
 */
data class VehicleShadowResponseVls(
    var alarmStatusData: AlarmStatusData? = null,
    var centralLockingStatus: CentralLockingStatus? = null,
    var chargeLidStatus: ChargeLidStatus? = null,
    var doorLockStatusDriver: DoorLockStatus? = null,
    var doorLockStatusDriverRear: DoorLockStatus? = null,
    var doorLockStatusPassenger: DoorLockStatus? = null,
    var doorLockStatusPassengerRear: DoorLockStatus? = null,
    var doorLocksStatus: DoorLocksStatus? = null,
    var doorOpenStatusDriver: DoorOpenStatus? = null,
    var doorOpenStatusDriverRear: DoorOpenStatus? = null,
    var doorOpenStatusPassenger: DoorOpenStatus? = null,
    var doorOpenStatusPassengerRear: DoorOpenStatus? = null,
    var engineHoodStatus: EngineHoodStatus? = null,
    var sunroofOpenStatus: SunroofOpenStatus? = null,
    var tankFlapStatus: TankFlapStatus? = null,
    var trunkOpenStatus: TrunkOpenStatus? = null,
    var windowStatusDriver: WindowStatus? = null,
    var windowStatusDriverRear: WindowStatus? = null,
    var windowStatusPassenger: WindowStatus? = null,
    var windowStatusPassengerRear: WindowStatus? = null,

    var doorLocksUpdatedAt: ZonedDateTime? = null,
) {
    /**
     * In every enum, the Json name and the value string hold the same text, and both keep the
     * prefix that the constant name drops. Change the two together so they stay identical.
     */
    enum class AlarmStatusData(val value: String) {
        @Json(name = "ALARM_UNSPECIFIED") UNSPECIFIED("ALARM_UNSPECIFIED"),
        @Json(name = "ALARM_NOT_ACTIVATED") NOT_ACTIVATED("ALARM_NOT_ACTIVATED"),
        @Json(name = "ALARM_ACTIVATED") ACTIVATED("ALARM_ACTIVATED"),
    }

    enum class CentralLockingStatus(val value: String) {
        /**
         * This enum has five states. CLOSED, LOCKED and SAFE_LOCKED are separate constants, so a
         * test for a secured vehicle has to list each state it accepts.
         */
        @Json(name = "CENTRAL_LOCK_UNSPECIFIED") UNSPECIFIED("CENTRAL_LOCK_UNSPECIFIED"),
        @Json(name = "CENTRAL_LOCK_OPEN") OPEN("CENTRAL_LOCK_OPEN"),
        @Json(name = "CENTRAL_LOCK_CLOSED") CLOSED("CENTRAL_LOCK_CLOSED"),
        @Json(name = "CENTRAL_LOCK_LOCKED") LOCKED("CENTRAL_LOCK_LOCKED"),
        @Json(name = "CENTRAL_LOCK_SAFE_LOCKED") SAFE_LOCKED("CENTRAL_LOCK_SAFE_LOCKED"),
    }

    enum class ChargeLidStatus(val value: String) {
        /**
         * Here the placeholder constant is DO_NOT_USE, not UNSPECIFIED. UNKNOWN is a separate,
         * real constant, so code that skips placeholder values must check both.
         */
        @Json(name = "CHARGE_LID_DO_NOT_USE") DO_NOT_USE("CHARGE_LID_DO_NOT_USE"),
        @Json(name = "CHARGE_LID_OPEN") OPEN("CHARGE_LID_OPEN"),
        @Json(name = "CHARGE_LID_CLOSED") CLOSED("CHARGE_LID_CLOSED"),
        @Json(name = "CHARGE_LID_UNKNOWN") UNKNOWN("CHARGE_LID_UNKNOWN"),
    }

    enum class DoorLockStatus(val value: String) {
        /**
         * This type is used by the four per-door lock fields, while DoorLocksStatus serves the
         * single aggregate field. The constant names match across the two types but the wire
         * strings differ, so convert between them by name, never by value.
         */
        @Json(name = "DOOR_LOCK_STATUS_UNSPECIFIED") UNSPECIFIED("DOOR_LOCK_STATUS_UNSPECIFIED"),
        @Json(name = "DOOR_LOCK_STATUS_LOCKED") LOCKED("DOOR_LOCK_STATUS_LOCKED"),
        @Json(name = "DOOR_LOCK_STATUS_UNLOCKED") UNLOCKED("DOOR_LOCK_STATUS_UNLOCKED"),
        @Json(name = "DOOR_LOCK_STATUS_SAFE_LOCKED") SAFE_LOCKED("DOOR_LOCK_STATUS_SAFE_LOCKED"),
    }

    enum class DoorLocksStatus(val value: String) {
        /**
         * This type is used only by the aggregate doorLocksStatus field, which is the only field
         * with a timestamp beside it (doorLocksUpdatedAt).
         */
        @Json(name = "DOOR_LOCKS_STATUS_UNSPECIFIED") UNSPECIFIED("DOOR_LOCKS_STATUS_UNSPECIFIED"),
        @Json(name = "DOOR_LOCKS_STATUS_LOCKED") LOCKED("DOOR_LOCKS_STATUS_LOCKED"),
        @Json(name = "DOOR_LOCKS_STATUS_UNLOCKED") UNLOCKED("DOOR_LOCKS_STATUS_UNLOCKED"),
        @Json(name = "DOOR_LOCKS_STATUS_SAFE_LOCKED") SAFE_LOCKED("DOOR_LOCKS_STATUS_SAFE_LOCKED"),
    }

    enum class DoorOpenStatus(val value: String) {
        /**
         * A single DoorOpenStatus type covers all four door-open fields, so one door can be told
         * apart from another only by which property holds the value.
         */
        @Json(name = "DOOR_OPEN_STATUS_DO_NOT_USE") DO_NOT_USE("DOOR_OPEN_STATUS_DO_NOT_USE"),
        @Json(name = "DOOR_OPEN_STATUS_OPEN") OPEN("DOOR_OPEN_STATUS_OPEN"),
        @Json(name = "DOOR_OPEN_STATUS_CLOSED") CLOSED("DOOR_OPEN_STATUS_CLOSED"),
        @Json(name = "DOOR_OPEN_STATUS_UNKNOWN") UNKNOWN("DOOR_OPEN_STATUS_UNKNOWN"),
    }

    enum class EngineHoodStatus(val value: String) {
        @Json(name = "ENGINE_HOOD_STATUS_DO_NOT_USE") DO_NOT_USE("ENGINE_HOOD_STATUS_DO_NOT_USE"),
        @Json(name = "ENGINE_HOOD_STATUS_OPEN") OPEN("ENGINE_HOOD_STATUS_OPEN"),
        @Json(name = "ENGINE_HOOD_STATUS_CLOSED") CLOSED("ENGINE_HOOD_STATUS_CLOSED"),
        @Json(name = "ENGINE_HOOD_STATUS_UNKNOWN") UNKNOWN("ENGINE_HOOD_STATUS_UNKNOWN"),
    }

    enum class SunroofOpenStatus(val value: String) {
        /**
         * NO_INFO stands where the neighbouring enums use UNKNOWN, so generic handling that
         * matches UNKNOWN by name will not catch it.
         */
        @Json(name = "SUNROOF_DO_NOT_USE") DO_NOT_USE("SUNROOF_DO_NOT_USE"),
        @Json(name = "SUNROOF_OPEN") OPEN("SUNROOF_OPEN"),
        @Json(name = "SUNROOF_CLOSED") CLOSED("SUNROOF_CLOSED"),
        @Json(name = "SUNROOF_NO_INFO") NO_INFO("SUNROOF_NO_INFO"),
    }

    enum class TankFlapStatus(val value: String) {
        @Json(name = "TANK_FLAP_DO_NOT_USE") DO_NOT_USE("TANK_FLAP_DO_NOT_USE"),
        @Json(name = "TANK_FLAP_OPEN") OPEN("TANK_FLAP_OPEN"),
        @Json(name = "TANK_FLAP_CLOSED") CLOSED("TANK_FLAP_CLOSED"),
        @Json(name = "TANK_FLAP_UNKNOWN") UNKNOWN("TANK_FLAP_UNKNOWN"),
    }

    enum class TrunkOpenStatus(val value: String) {
        /**
         * The wire strings repeat the OPEN_STATUS part of the type name, the same pattern
         * DoorOpenStatus uses.
         */
        @Json(name = "TRUNK_OPEN_STATUS_DO_NOT_USE") DO_NOT_USE("TRUNK_OPEN_STATUS_DO_NOT_USE"),
        @Json(name = "TRUNK_OPEN_STATUS_OPEN") OPEN("TRUNK_OPEN_STATUS_OPEN"),
        @Json(name = "TRUNK_OPEN_STATUS_CLOSED") CLOSED("TRUNK_OPEN_STATUS_CLOSED"),
        @Json(name = "TRUNK_OPEN_STATUS_UNKNOWN") UNKNOWN("TRUNK_OPEN_STATUS_UNKNOWN"),
    }

    enum class WindowStatus(val value: String) {
        /**
         * One WindowStatus type serves the four window fields. It reports only open, closed or
         * unknown, with no partly open state.
         */
        @Json(name = "WINDOW_DO_NOT_USE") DO_NOT_USE("WINDOW_DO_NOT_USE"),
        @Json(name = "WINDOW_OPEN") OPEN("WINDOW_OPEN"),
        @Json(name = "WINDOW_CLOSED") CLOSED("WINDOW_CLOSED"),
        @Json(name = "WINDOW_UNKNOWN") UNKNOWN("WINDOW_UNKNOWN"),
    }
}
