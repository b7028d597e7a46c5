package eu.normelio.module.carsharing.features.share

import eu.normelio.module.carsharing.features.share.ShareViewModel.VehicleEnvelope

/** Replaces the envelope's registration number, falling back to a default name when none is given. */
class RegNrUpdate(private val regNr: String?): (VehicleEnvelope) -> VehicleEnvelope {
    override fun invoke(oldInfo: VehicleEnvelope): VehicleEnvelope {
        // A null regNr becomes the fixed placeholder, so regNr is never null here; other fields
        // copy unchanged.
        return VehicleEnvelope(oldInfo.vehicle, oldInfo.lifecycleInfo, oldInfo.availability,
            oldInfo.availabilityEdits, oldInfo.settingsResponse, oldInfo.permissionState,
            regNr ?: "Example Auto", oldInfo.nrOfRequests)
    }
}
