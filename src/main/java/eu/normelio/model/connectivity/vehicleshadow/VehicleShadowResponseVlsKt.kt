/*
 * Reduces a lock-status response to one fully-closed-and-locked verdict from central locking, four
 * doors, four windows and the sunroof. Small mappers turn each enum into true, false or null. The
 * array helpers collect the four per-corner fields so the verdict can check them with all.
 */
package eu.normelio.model.connectivity.vehicleshadow

fun VehicleShadowResponseVls.isFullyClosedAndLocked(): Boolean {
    // A null status or a null mapping counts as not locked.
    var locked = centralLockingStatus?.isLocked() ?: false
    // Each step short-circuits once locked is false.
    locked = locked && allDoorLockStatuses().all { it?.locked() ?: false }
    // A null or unknown door state counts as open, so this passes only when all four doors read
    // CLOSED.
    locked = locked && allDoorOpenStatuses().all { !(it?.isOpen() ?: true) }
    // Windows follow the same rule as doors.
    locked = locked && allWindowStatuses().all { !(it?.isOpen() ?: true) }
    locked = locked && sunroofOpenStatus == VehicleShadowResponseVls.SunroofOpenStatus.CLOSED
    return locked
}

/**
 * Any state not listed here maps to null.
 */
internal fun VehicleShadowResponseVls.CentralLockingStatus.isLocked(): Boolean? =
    when (this) {
        VehicleShadowResponseVls.CentralLockingStatus.LOCKED,
        VehicleShadowResponseVls.CentralLockingStatus.SAFE_LOCKED,
        -> true

        VehicleShadowResponseVls.CentralLockingStatus.CLOSED,
        VehicleShadowResponseVls.CentralLockingStatus.OPEN,
        -> false

        else -> null
    }

/**
 * Returns null for a missing or unlisted state, and callers decide how to treat it.
 */
internal fun VehicleShadowResponseVls.DoorOpenStatus?.isOpen(): Boolean? =
    when (this) {
        VehicleShadowResponseVls.DoorOpenStatus.OPEN -> true
        VehicleShadowResponseVls.DoorOpenStatus.CLOSED -> false

        else -> null
    }

internal fun VehicleShadowResponseVls.DoorLockStatus?.locked(): Boolean =
    when (this) {
        // a missing or unspecified status counts as not locked
        null,
        VehicleShadowResponseVls.DoorLockStatus.UNLOCKED,
        VehicleShadowResponseVls.DoorLockStatus.UNSPECIFIED,
        -> false

        VehicleShadowResponseVls.DoorLockStatus.LOCKED,
        VehicleShadowResponseVls.DoorLockStatus.SAFE_LOCKED,
        -> true
    }

internal fun VehicleShadowResponseVls.WindowStatus?.isOpen(): Boolean? =
    when (this) {
        VehicleShadowResponseVls.WindowStatus.OPEN -> true
        VehicleShadowResponseVls.WindowStatus.CLOSED -> false

        else -> null
    }

/**
 * Entries may be null and come in the order driver, driver rear, passenger, passenger rear.
 */
fun VehicleShadowResponseVls.allDoorLockStatuses() = arrayOf(
    doorLockStatusDriver,
    doorLockStatusDriverRear,
    doorLockStatusPassenger,
    doorLockStatusPassengerRear,
)

fun VehicleShadowResponseVls.allDoorOpenStatuses() = arrayOf(
    doorOpenStatusDriver,
    doorOpenStatusDriverRear,
    doorOpenStatusPassenger,
    doorOpenStatusPassengerRear,
)

fun VehicleShadowResponseVls.allWindowStatuses() = arrayOf(
    windowStatusDriver,
    windowStatusDriverRear,
    windowStatusPassenger,
    windowStatusPassengerRear,
)
