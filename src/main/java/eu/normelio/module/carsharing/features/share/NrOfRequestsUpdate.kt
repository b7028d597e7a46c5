/*
 * Copies a VehicleEnvelope with a new request count and every other field unchanged.
 */
package eu.normelio.module.carsharing.features.share

import eu.normelio.module.carsharing.features.share.ShareViewModel.VehicleEnvelope

/** Updates a VehicleEnvelope with its request count. */
class NrOfRequestsUpdate(private val nrOfRequests: Int): (VehicleEnvelope) -> VehicleEnvelope {
    override fun invoke(oldInfo: VehicleEnvelope): VehicleEnvelope {
        // The count is stored as given, with no check for negative values.
        return VehicleEnvelope(oldInfo.vehicle, oldInfo.lifecycleInfo, oldInfo.availability,
            oldInfo.availabilityEdits, oldInfo.settingsResponse, oldInfo.permissionState,
            oldInfo.regNr, nrOfRequests)
    }
}
