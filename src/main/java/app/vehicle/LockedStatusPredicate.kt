/*
 * Predicate that is true only for LOCKED; null and any other status give false.
 */
package app.vehicle

import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseVls

object LockedStatusPredicate : Function1<VehicleShadowResponseVls.DoorLocksStatus?, Boolean> {
    override fun invoke(it: VehicleShadowResponseVls.DoorLocksStatus?): Boolean =
        it == VehicleShadowResponseVls.DoorLocksStatus.LOCKED
}
