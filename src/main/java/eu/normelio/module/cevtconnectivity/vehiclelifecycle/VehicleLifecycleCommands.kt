/*
 * Exposes a vehicle-lifecycle lookup by VIN that hands the Retrofit call to performCall, together
 * with the caller's CcParameters.
 */
package eu.normelio.module.cevtconnectivity.vehiclelifecycle

import eu.normelio.model.connectivity.vehiclelifecycle.GetVehicleResponse
import eu.normelio.module.cevtconnectivity.ccDependencies
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.cevtconnectivity.model.retrofit.AccessibleRetrofitCaller
import eu.normelio.module.cevtconnectivity.util.performCall
import eu.normelio.module.cevtconnectivity.vehiclelifecycle.api.VehicleLifecycleRetrofitCallsImpl
import eu.normelio.module.vehicle.util.CcParameters

class VehicleLifecycleCommands : AccessibleRetrofitCaller {

    /**
     * Each instance makes its own call wrapper, but the API behind it comes from the shared
     * provider.
     */
    override val retrofit = VehicleLifecycleRetrofitCallsImpl()

    /**
     * The trace header takes its value from ccParameters.traceId, and userId falls back to
     * ccDependencies.userId; ccParameters has no default and follows vin, so callers must pass it
     * by name to use the selected VIN.
     */
    fun getVehicleRecord(
        vin: String = ccDependencies.selectedVin,
        ccParameters: CcParameters<GetVehicleResponse, RequestError>
    ) =
        performCall(ccParameters) { retrofit.getVehicleRecord(vin = vin, traceId = ccParameters.traceId) }

}
