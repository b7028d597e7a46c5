/*
 * Produces a copy of a VehicleEnvelope in which only the availability slot and its editable
 * parameters change, and every other field is passed through in constructor order.
 */
package eu.normelio.module.carsharing.features.share

import eu.normelio.model.connectivity.carsharing.Availability
import eu.normelio.module.carsharing.features.share.ShareViewModel.VehicleEnvelope

/** Updates a VehicleEnvelope with its availability and, when present, the availabilityEdits derived from it. */
class AvailabilityUpdate(private val availability: Availability?): (VehicleEnvelope)->VehicleEnvelope{
    override fun invoke(oldInfo: VehicleEnvelope): VehicleEnvelope{
        // A null availability still overwrites the stored one with null, but the existing edits
        // are kept unchanged.
        return VehicleEnvelope(oldInfo.vehicle, oldInfo.lifecycleInfo, availability,
            if(availability != null) AvailabilityParameters.from(availability) else oldInfo.availabilityEdits,
            oldInfo.settingsResponse, oldInfo.permissionState, oldInfo.regNr, oldInfo.nrOfRequests)
    }
}
