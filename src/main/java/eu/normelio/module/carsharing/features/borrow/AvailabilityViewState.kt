/*
 * Models the availability view as either still loading or holding a loaded list.
 */
package eu.normelio.module.carsharing.features.borrow

import eu.normelio.model.connectivity.carsharing.Availability

sealed class AvailabilityViewState {
    object Loading : AvailabilityViewState()
    data class Success(val availabilites: List<Availability>) : AvailabilityViewState()
}
