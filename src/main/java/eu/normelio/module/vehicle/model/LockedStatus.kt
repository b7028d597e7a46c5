/*
 * Wraps a single non-null LockedState value as an immutable data class.
 */
package eu.normelio.module.vehicle.model

import eu.normelio.module.vehicle.state.LockedState

data class LockedStatus(
    val locked: LockedState
)
