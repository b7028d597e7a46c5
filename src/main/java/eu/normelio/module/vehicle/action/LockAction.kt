/*
 * Fixed set of lock actions: LOCK or UNLOCK, with no third value.
 */
package eu.normelio.module.vehicle.action

enum class LockAction {
    LOCK,
    UNLOCK,
}
