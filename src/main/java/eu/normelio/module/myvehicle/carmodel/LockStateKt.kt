/*
 * Converts three vehicle shadow lock status types into LockState and exposes them to Java under
 * the LockStateKt class name. Each mapping folds SAFE_LOCKED into LOCKED, and each UNLOCKED value
 * becomes OPEN.
 */
@file:JvmName("LockStateKt")

package eu.normelio.module.myvehicle.carmodel

import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseVls.DoorLocksStatus
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1CentralLockingStatusValue
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1DoorLocksStatusValue

/**
 * Works on a nullable receiver, so null and any unlisted value reach UNKNOWN through the else
 * branch.
 */
fun DoorLocksStatus?.toLockState(): LockState {
    return when (this) {
        DoorLocksStatus.UNSPECIFIED -> LockState.UNKNOWN
        DoorLocksStatus.LOCKED -> LockState.LOCKED
        DoorLocksStatus.UNLOCKED -> LockState.OPEN
        DoorLocksStatus.SAFE_LOCKED -> LockState.LOCKED
        else -> LockState.UNKNOWN
    }
}

/**
 * Only this mapping can yield CLOSED, because it keeps the source's OPEN and CLOSED apart.
 */
fun V1CentralLockingStatusValue.toLockState(): LockState {
    return when (this) {
        V1CentralLockingStatusValue.NO_LOCK_INFO -> LockState.UNKNOWN
        V1CentralLockingStatusValue.OPEN -> LockState.OPEN
        V1CentralLockingStatusValue.CLOSED -> LockState.CLOSED
        V1CentralLockingStatusValue.LOCKED -> LockState.LOCKED
        V1CentralLockingStatusValue.SAFE_LOCKED -> LockState.LOCKED
    }
}

/**
 * There is no else branch, so a new V1DoorLocksStatusValue constant must get a branch here.
 */
fun V1DoorLocksStatusValue.toLockState(): LockState {
    return when (this) {
        V1DoorLocksStatusValue.DOOR_LOCKS_STATUS_LOCKED -> LockState.LOCKED
        V1DoorLocksStatusValue.DOOR_LOCKS_STATUS_UNSPECIFIED -> LockState.UNKNOWN
        V1DoorLocksStatusValue.DOOR_LOCKS_STATUS_UNLOCKED -> LockState.OPEN
        V1DoorLocksStatusValue.DOOR_LOCKS_STATUS_SAFE_LOCKED -> LockState.LOCKED
    }
}
