/*
 * Copies a VehicleEnvelope with newly received vehicle settings and every other field unchanged.
 */
package eu.normelio.module.carsharing.features.share

import eu.normelio.model.connectivity.carsharing.VehicleSettings
import eu.normelio.module.carsharing.features.share.ShareViewModel.SettingsResponse
import eu.normelio.module.carsharing.features.share.ShareViewModel.VehicleEnvelope

class VehicleSettingsUpdate(private val settings: VehicleSettings): (VehicleEnvelope)->VehicleEnvelope{
    override fun invoke(oldInfo: VehicleEnvelope): VehicleEnvelope{
        // The raw settings are wrapped in a new SettingsResponse, which replaces the previous
        // response object as a whole rather than merging into it.
        return VehicleEnvelope(oldInfo.vehicle, oldInfo.lifecycleInfo, oldInfo.availability,
            oldInfo.availabilityEdits, SettingsResponse(settings), oldInfo.permissionState,
            oldInfo.regNr, oldInfo.nrOfRequests)
    }
}
