/*
 * Pairs a driver call result with a flag for the lock-car reminder.
 */
package eu.normelio.module.myvehicle.carmodel

data class MasterKeyActionResult(
    val result: DriverCallResult,
    val shouldShowLockCarReminder: Boolean,
)
