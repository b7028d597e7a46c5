/*
 * Fetches the vehicle record and the vehicle shadow data through cevtConnectivity, handing results
 * back only via the callbacks packed into CcParameters.
 */
package eu.normelio.module.map.repository

import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponse
import eu.normelio.module.map.cevtConnectivity
import eu.normelio.module.vehicle.model.VehicleRecord
import eu.normelio.module.vehicle.response.VehicleFunctionResponse
import eu.normelio.module.vehicle.util.CcParameters

class VehicleLifecycleRepository {

    /**
     * Both callbacks default to null, so a caller can trigger the fetch without listening for the
     * record or for errors.
     */
    fun getVehicleRecord(
        onSuccess: ((VehicleRecord?, String?) -> Unit)? = null,
        onError: ((VehicleFunctionResponse) -> Unit)? = null
    ) {
        cevtConnectivity.vehicleData
            .getVehicleRecord(
                CcParameters(
                    onSuccess = onSuccess,
                    onError = onError
                )
            )
    }

    /**
     * Unlike getVehicleRecord, both callbacks must be passed here, though either may be null.
     */
    fun getVehicleShadowData(
        onSuccess: ((VehicleShadowResponse, String?) -> Unit)?,
        onError: ((VehicleFunctionResponse) -> Unit)?
    ) {
        // Names no VIN, so the callee takes the selected one.
        cevtConnectivity.vehicleShadow.getAll(
            ccParameters = CcParameters(
                onSuccess = onSuccess,
                onError = onError
            )
        )
    }
}
