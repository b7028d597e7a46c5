/*
 * Copies a VehicleEnvelope with the lifecycle response swapped in and every other field left as it
 * was.
 */
package eu.normelio.module.carsharing.features.share

import eu.normelio.model.connectivity.vehiclelifecycle.GetVehicleResponse
import eu.normelio.module.carsharing.features.share.ShareViewModel.VehicleEnvelope

/** Replaces the envelope's lifecycle info. */
class LifecycleInfoUpdate(private val lifecycleInfo: GetVehicleResponse): (VehicleEnvelope) -> VehicleEnvelope{
    override fun invoke(oldInfo: VehicleEnvelope): VehicleEnvelope{
        // Arguments are positional, so they must follow the VehicleEnvelope constructor order, and
        // the new lifecycleInfo here is never null.
        return VehicleEnvelope(oldInfo.vehicle, lifecycleInfo, oldInfo.availability,
            oldInfo.availabilityEdits, oldInfo.settingsResponse, oldInfo.permissionState,
            oldInfo.regNr, oldInfo.nrOfRequests)
    }
}
