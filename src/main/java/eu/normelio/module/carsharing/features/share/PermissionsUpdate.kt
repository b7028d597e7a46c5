/*
 * Copies a VehicleEnvelope with a new lender permission state. It reads each other field into a
 * typed local and then rebuilds the envelope, so the result differs from the input only in
 * permissionState.
 */
package eu.normelio.module.carsharing.features.share

import eu.normelio.model.connectivity.carsharing.Availability
import eu.normelio.model.connectivity.vehiclelifecycle.GetVehicleResponse
import eu.normelio.module.carsharing.core.model.LenderPermissionState
import eu.normelio.module.carsharing.features.share.ShareViewModel.SettingsResponse
import eu.normelio.module.carsharing.features.share.ShareViewModel.VehicleEnvelope
import eu.normelio.module.vehicle.model.VehicleRecord

class PermissionsUpdate(private val state: LenderPermissionState): (VehicleEnvelope) -> VehicleEnvelope{
    override fun invoke(oldInfo: VehicleEnvelope): VehicleEnvelope{
        // The declared types show which fields may be null: only availabilityEdits, regNr and
        // nrOfRequests are non-null.
        val vehicle: VehicleRecord? = oldInfo.vehicle
        val lifecycleInfo: GetVehicleResponse? = oldInfo.lifecycleInfo
        val availability: Availability? = oldInfo.availability
        val availabilityEdits: AvailabilityParameters = oldInfo.availabilityEdits
        val settingsResponse: SettingsResponse? = oldInfo.settingsResponse
        val regNr: String = oldInfo.regNr
        val nrOfRequests: Int = oldInfo.nrOfRequests
        // state goes in the sixth position, which is the permissionState slot.
        return VehicleEnvelope(vehicle, lifecycleInfo, availability, availabilityEdits,
            settingsResponse, state, regNr, nrOfRequests)
    }
}
